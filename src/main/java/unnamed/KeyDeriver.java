package unnamed;

import java.security.GeneralSecurityException;

/**
 * Builds a key from a format. Failures surface as GeneralSecurityException.
 */
public interface KeyDeriver<SerializationT extends SerializationRecord> {
    public DerivedKey createKey(KeyFormat format) throws GeneralSecurityException;
}
