/*
 * Generic interface whose single accept method takes one value of any type, null included.
 */
package unnamed

public interface Callback<O> {
    public fun accept(value: Any?)
}
