/*
 * Builds a cipher from an algorithm name on a chosen JCA Provider; lookup failures propagate as
 * checked exceptions.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface CipherFactory<T> {
  Object createCipher(String ciphername, Provider provider)
      throws NoSuchAlgorithmException, NoSuchPaddingException;
}
