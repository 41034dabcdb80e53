package unnamed;

import android.text.Editable;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiCompat;

import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

/**
 * Missing type, written from its users: an R8-merged class whose kind picks the part; kinds 2-8 are
 * Tink's EngineWrapper JCA factories (TCipher, TKeyAgreement, TKeyFactory, TKeyPairGenerator, TMac,
 * TMessageDigest, TSignature), which PlatformBridge builds its seven instances from.
 */
public final class DeleteHandler implements CipherFactory {
    public final int kind;

    public DeleteHandler(int kind) {
        this.kind = kind;
    }

    /** EditTextInputConnection's delete step: EmojiCompat's own handleDeleteSurroundingText. */
    public static boolean handleDeleteSurroundingText(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        return EmojiCompat.handleDeleteSurroundingText(inputConnection, editable, beforeLength, afterLength, inCodePoints);
    }

    /** The JCA engine of this kind for the algorithm, from the provider, or from the default providers when it is null. */
    @Override
    public final Object createCipher(String ciphername, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        switch (this.kind) {
            case 2:
                return provider == null ? Cipher.getInstance(ciphername) : Cipher.getInstance(ciphername, provider);
            case 3:
                return provider == null ? KeyAgreement.getInstance(ciphername) : KeyAgreement.getInstance(ciphername, provider);
            case 4:
                return provider == null ? KeyFactory.getInstance(ciphername) : KeyFactory.getInstance(ciphername, provider);
            case 5:
                return provider == null ? KeyPairGenerator.getInstance(ciphername) : KeyPairGenerator.getInstance(ciphername, provider);
            case 6:
                return provider == null ? Mac.getInstance(ciphername) : Mac.getInstance(ciphername, provider);
            case 7:
                return provider == null ? MessageDigest.getInstance(ciphername) : MessageDigest.getInstance(ciphername, provider);
            case 8:
                return provider == null ? Signature.getInstance(ciphername) : Signature.getInstance(ciphername, provider);
            default:
                throw new UnsupportedOperationException("kind " + this.kind + " is no JCA factory");
        }
    }
}
