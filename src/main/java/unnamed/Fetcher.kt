/*
 * Interface whose suspending fetch takes a string and a UnaryFunction and returns a result of any
 * type.
 */
package unnamed

public interface Fetcher {

    public suspend fun fetch(data: String, function: UnaryFunction<*, *>): Any?

}
