/*
 * Runs all its work in a static initializer when the class loads. It puts the single factory entry
 * into a map keyed by key class, then registers the key manager. It also registers a KeyProto
 * entry with the same factory, but only when FIPS mode is off. A GeneralSecurityException from
 * either registration aborts class loading as ExceptionInInitializerError, so later uses of the
 * class fail with NoClassDefFoundError.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class PrimitiveKeyRegistry {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        KeyFactoryEntry[] entries = {
            new KeyFactoryEntry(8, KeyMarker.class),
        };
        final HashMap factories = new HashMap();
        KeyFactoryEntry entry = entries[0];
        boolean duplicate = factories.containsKey(entry.keyClass);
        Class keyClass = entry.keyClass;
        if (!duplicate) {
            factories.put(keyClass, entry);
            Class firstKeyClass = entries[0].keyClass;
            Collections.unmodifiableMap(factories);
            int index = KeysetFieldNumbers.CONFIG_NAME_FIELD_NUMBER;
            try {
                KeyRegistry.registerKeyManager(KeyManagers.INSTANCE);
                // The key manager is registered either way; only the KeyProto entry depends on
                // FIPS being disabled.
                if (!FipsStatus.isEnabled()) {
                    KeyFactoryEntry[] registeredEntries = {
                        new KeyFactoryEntry(8, KeyMarker.class),
                    };
                    KeyRegistry.register(new RegistrationEntry(KeyProto.class, registeredEntries, 8), true);
                }
            } catch (GeneralSecurityException e) {
                throw new ExceptionInInitializerError(e);
            }
        } else {
            ExceptionHelpers.throwIllegalArgument(StringBuilders.appendName(keyClass, new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
        }
    }
}
