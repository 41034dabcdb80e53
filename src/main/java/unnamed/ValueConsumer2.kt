/*
 * Generic consumer contract that receives one value of type T on each call.
 */
package unnamed

public interface ValueConsumer2<T> {
    public fun accept(event: T)
}
