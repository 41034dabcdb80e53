/*
 * Combines a confidentiality-only cipher with a Tink Mac into an encrypt-then-MAC AEAD. The output
 * is the cipher's ciphertext followed by a tag. The tag is computed over the associated data, then
 * the ciphertext, then the associated-data bit length as an 8-byte big-endian long. Decrypt splits
 * off the last tagLength bytes and rebuilds the same MAC input. It verifies the tag before any
 * decryption happens.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.subtle.Bytes;
import com.google.crypto.tink.subtle.IndCpaCipher;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

public final class AeadWrapper implements Aead {
    public final IndCpaCipher cipher;
    public final Mac mac;
    /**
     * Number of trailing bytes that decrypt treats as the tag. If it differs from the length of
     * computeMac's output, the split is misplaced and every verification fails.
     */
    public final int tagLength;

    public AeadWrapper(IndCpaCipher cipher, Mac mac, int tagLength) {
        this.cipher = cipher;
        this.mac = mac;
        this.tagLength = tagLength;
    }

    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        byte[] ciphertext = this.cipher.encrypt(plaintext);
        // A null associated data is treated as an empty array, so null and empty give the same
        // tag.
        if (associatedData == null) {
            associatedData = new byte[0];
        }
        byte[][] macInput = new byte[3][];
        ByteBuffer allocate = ByteBuffer.allocate(8);
        macInput[0] = associatedData;
        macInput[1] = ciphertext;
        // associated data length in bits
        macInput[2] = Arrays.copyOf(allocate.putLong(((long) associatedData.length) * 8).array(), 8);
        byte[][] output = new byte[2][];
        output[0] = ciphertext;
        output[1] = this.mac.computeMac(Bytes.concat(macInput));
        return Bytes.concat(output);
    }

    @Override
    public final byte[] decrypt(byte[] input, byte[] associatedData) throws GeneralSecurityException, InvalidAlgorithmParameterException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
        // Input shorter than one tag cannot hold a valid tag and is rejected before any slicing.
        if (input.length < this.tagLength) {
            CryptoFailure.raise("ciphertext too short");
            return null;
        }
        // Everything before the tag is ciphertext. For example, 48 input bytes with a 16-byte tag
        // give 32 ciphertext bytes and the tag from bytes 32 to 47.
        byte[] ciphertext = Arrays.copyOfRange(input, 0, input.length - this.tagLength);
        byte[] tag = Arrays.copyOfRange(input, input.length - this.tagLength, input.length);
        if (associatedData == null) {
            associatedData = new byte[0];
        }
        byte[][] macInput = new byte[3][];
        ByteBuffer allocate = ByteBuffer.allocate(8);
        macInput[0] = associatedData;
        macInput[1] = ciphertext;
        // This must match encrypt's MAC input byte for byte (same order, same length encoding), or
        // genuine messages fail verification.
        macInput[2] = Arrays.copyOf(allocate.putLong(((long) associatedData.length) * 8).array(), 8);
        // Tink's verifyMac throws on a mismatch, so the cipher only ever decrypts ciphertext whose
        // tag checked out.
        this.mac.verifyMac(tag, Bytes.concat(macInput));
        return this.cipher.decrypt(ciphertext);
    }
}
