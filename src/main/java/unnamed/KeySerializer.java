/*
 * Generic interface with no methods, tying a Tink Key type to a Serialization type.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.Serialization;

public interface KeySerializer<KeyT extends Key, SerializationT extends Serialization> {
}
