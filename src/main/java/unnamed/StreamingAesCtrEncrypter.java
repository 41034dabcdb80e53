/*
 * Encrypts stream segments with AES in counter mode and appends a truncated MAC tag computed over
 * each segment's IV and ciphertext. The constructor derives both keys from ikm and builds a
 * header. Each later encrypt or decrypt call takes a fresh IV from the salt and a per-instance
 * counter, so the order of calls decides each segment's IV. Both calls are synchronized because
 * they share the cipher, the MAC and the counter.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StreamingAesCtrEncrypter implements StreamingEncrypterPrimitive {
   public final StreamingParams params;
   public final ByteBuffer header;
   public final byte[] salt;
   public final SecretKeySpec aesKey;
   public final SecretKeySpec macKey;
   public final Cipher cipher;
   public final Mac mac;
   public long nonce;

   public StreamingAesCtrEncrypter(StreamingParams params, byte[] ikm) throws InvalidKeyException {
      this.params = params;
      this.nonce = 0L;
      this.cipher = (Cipher)PlatformBridge.DEFAULT_INSTANCE.impl.resolve("AES/CTR/NoPadding");
      this.mac = (Mac)PlatformBridge.ALTERNATE_INSTANCE.impl.resolve(params.macName);
      this.nonce = 0L;
      byte[] nonceEnc = ByteEncoding.encode(params.keySize);
      this.salt = ByteEncoding.encode(7);
      // The header holds one byte giving its own size, then the encoded key size, then the salt.
      // flip leaves it readable from position zero.
      ByteBuffer headerBuffer = ByteBuffer.allocate(params.headerSize());
      headerBuffer.put((byte)params.headerSize());
      headerBuffer.put(nonceEnc);
      headerBuffer.put(this.salt);
      headerBuffer.flip();
      this.header = headerBuffer;
      // One derivation yields both keys. For keySize 16 it produces 48 bytes: bytes 0 to 15 form
      // the AES key and bytes 16 to 47 form the MAC key.
      int length = params.keySize + 32;
      byte[] keys = AbstractFieldUpdater.deriveKeys(params.hashAlgorithm, params.info, nonceEnc, ikm, length);
      this.aesKey = new SecretKeySpec(keys, 0, params.keySize, "AES");
      this.macKey = new SecretKeySpec(keys, params.keySize, 32, params.macName);
   }

   @Override
	public final synchronized void encrypt(ByteBuffer source, ByteBuffer suffix, ByteBuffer target) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
      int startPosition = target.position();
      byte[] iv = StreamingParams.buildNonce(this.params, this.salt, this.nonce, false);
      this.cipher.init(1, this.aesKey, new IvParameterSpec(iv));
      // The counter is incremented right after init, so the next call uses a different IV even if
      // this call fails later.
      ++this.nonce;
      this.cipher.update(source, target);
      this.cipher.doFinal(suffix, target);
      // The duplicate is flipped and moved to startPosition, so it sees exactly the bytes just
      // written without moving target's own position.
      ByteBuffer ciphertextSlice = target.duplicate();
      ciphertextSlice.flip();
      ciphertextSlice.position(startPosition);
      this.mac.init(this.macKey);
      this.mac.update(iv);
      this.mac.update(ciphertextSlice);
      byte[] tag = this.mac.doFinal();
      // Only the first tagSize bytes of the MAC output are appended after the ciphertext.
      target.put(tag, 0, this.params.tagSize);
   }

   @Override
	public final synchronized void decrypt(ByteBuffer source, ByteBuffer target) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
      int startPosition = target.position();
      byte[] iv = StreamingParams.buildNonce(this.params, this.salt, this.nonce, true);
      this.cipher.init(1, this.aesKey, new IvParameterSpec(iv));
      ++this.nonce;
      this.cipher.doFinal(source, target);
      ByteBuffer ciphertextSlice = target.duplicate();
      ciphertextSlice.flip();
      ciphertextSlice.position(startPosition);
      this.mac.init(this.macKey);
      this.mac.update(iv);
      this.mac.update(ciphertextSlice);
      byte[] tag = this.mac.doFinal();
      target.put(tag, 0, this.params.tagSize);
   }

   @Override
	public final ByteBuffer getHeader() {
      // Each caller gets a read-only view with its own position, so reading the header leaves the
      // shared buffer unchanged.
      return this.header.asReadOnlyBuffer();
   }
}
