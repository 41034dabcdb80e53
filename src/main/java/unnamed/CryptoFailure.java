package unnamed;

import java.security.GeneralSecurityException;

/** Missing type, written from its users: the R8-outlined throw of Tink's EncryptThenAuthenticate (a GeneralSecurityException with the given message). */
public abstract class CryptoFailure {
    public static void raise(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }
}
