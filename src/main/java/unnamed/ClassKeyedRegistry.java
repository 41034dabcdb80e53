package unnamed;

import java.security.GeneralSecurityException;
import java.util.Set;

interface ClassKeyedRegistry {
    Class getKeyType();

    PreferenceHolder getPrimitiveSet();

    Set getKeys();

    /**
     * This lookup declares GeneralSecurityException, so callers must handle a failure that
     * getPrimitiveSet does not declare.
     */
    PreferenceHolder getPrimitiveSetFor(Class keyType) throws GeneralSecurityException;
}
