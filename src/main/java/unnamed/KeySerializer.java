package unnamed;

/**
 * Links a key type to its serialization type at the type level only; it declares no methods.
 */
public interface KeySerializer<KeyT extends SerializableKey, SerializationT extends ByteSerializable> {
}
