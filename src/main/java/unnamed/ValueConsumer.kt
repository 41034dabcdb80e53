/*
 * Generic consumer whose accept method takes Any? rather than the type T.
 */
package unnamed

interface ValueConsumer<T> {
    fun accept(value: Any?)
}
