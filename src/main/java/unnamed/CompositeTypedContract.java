package unnamed;

/**
 * Combines the readable and writable container contracts for one element type.
 */
public interface CompositeTypedContract<T> extends unnamed.ReadableContainer<T>, unnamed.WritableContainer<T> {

}
