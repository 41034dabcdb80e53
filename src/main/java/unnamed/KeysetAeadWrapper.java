package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

/**
 * A KeysetAeadWrapper is an implementation of an Aead primitive.
 * It holds a set of keys and uses the underlying primitives to do the actual work.
 *
 * <p>It uses the first five bytes of a ciphertext to efficiently select the right key.
 */
public final class KeysetAeadWrapper implements AeadPrimitive {
  public final KeysetHolder keyset;
  public final MonitoringClient.MonitoringEvents encryptMonitor;
  public final MonitoringClient.MonitoringEvents decryptMonitor;

  /**
   * An empty annotation set skips both the client lookup and the registration.
   */
  public KeysetAeadWrapper(final KeysetHolder keysetHolder) {
    this.keyset = keysetHolder;
    if (((KeysetAnnotations) this.keyset.annotations).entries.isEmpty()) {
      // no monitoring if the keyset has no annotations.
      this.encryptMonitor = this.decryptMonitor = Monitoring.NOOP;
    } else {
      MonitoringClient monitoringClient = (MonitoringClient) MonitoringRegistry.clientHolder.client.get();
      // Falls back to the default client when the registry holds none.
      if (monitoringClient == null) {
        monitoringClient = MonitoringRegistry.DEFAULT_CLIENT;
      }
      Monitoring.register(keysetHolder);
      this.encryptMonitor = this.decryptMonitor = Monitoring.NOOP;
    }
  }

  @Override
  public final byte[] encrypt(final byte[] plaintext, final byte[] aad) throws GeneralSecurityException {
    KeyEntry primary = (KeyEntry) keyset.primary;
    try {
      byte[] outputPrefix = primary.outputPrefix;
      byte[] ciphertext =
          NavigationHelper.concat(
              outputPrefix == null ? null : Arrays.copyOf(outputPrefix, outputPrefix.length),
              ((AeadPrimitive) primary.primitive).encrypt(plaintext, aad));
      return ciphertext;
    } catch (GeneralSecurityException t) {
      throw t;
    }
  }

  @Override
  public final byte[] decrypt(final byte[] ciphertext, final byte[] aad) {
    // Only inputs longer than the 5-byte prefix are tried against prefixed keys; for example, a
    // 5-byte input goes straight to the RAW keys.
    if (ciphertext.length > 5) {
      byte[] prefix = Arrays.copyOf(ciphertext, 5);
      byte[] ciphertextNoPrefix = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
      List<KeyEntry> entries = keyset.getPrimitives(prefix);
      for (KeyEntry entry : entries) {
        try {
          byte[] output = ((AeadPrimitive) entry.primitive).decrypt(ciphertextNoPrefix, aad);
          return output;
        } catch (GeneralSecurityException e) {
          AeadLogging.logger.info("ciphertext prefix matches a key, but cannot decrypt: " + e);
          // continue with the other keys
        }
      }
    }

    // Let's try all RAW keys.
    List<KeyEntry> entries = keyset.getPrimitives(PrefixConstants.RAW_PREFIX);
    // The whole ciphertext, prefix included, is tried against every RAW key, including after
    // prefixed keys failed above.
    for (KeyEntry entry : entries) {
      try {
        byte[] output = ((AeadPrimitive) entry.primitive).decrypt(ciphertext, aad);
        return output;
      } catch (GeneralSecurityException e) {
        // continue with other keys
      }
    }
    // nothing works.
    SecurityErrors.fail("decryption failed");
    // If fail returns normally, decrypt returns null.
    return null;
  }
}
