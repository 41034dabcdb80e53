/*
 * Declares a key type, a key set and two KeyManager lookups, the class-keyed one allowed to throw
 * GeneralSecurityException.
 */
package unnamed;

import com.google.crypto.tink.KeyManager;

import java.security.GeneralSecurityException;
import java.util.Set;

interface ClassKeyedRegistry {
    Class getKeyType();

    KeyManager getPrimitiveSet();

    Set getKeys();

    KeyManager getPrimitiveSetFor(Class keyType) throws GeneralSecurityException;
}
