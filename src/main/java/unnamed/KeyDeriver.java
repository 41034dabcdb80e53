/*
 * Declares one operation that builds a Tink Key from Parameters, signalling failure with
 * GeneralSecurityException.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.Serialization;

import java.security.GeneralSecurityException;

public interface KeyDeriver<SerializationT extends Serialization> {
    public Key createKey(Parameters format) throws GeneralSecurityException;
}
