/*
 * Holds two values; matches is true only when both arguments equal them, in order.
 */
package unnamed

interface PairMatcher<S> {
    fun first(): Any
    fun second(): Any

    fun matches(first: Any, second: Any): Boolean {
        return first == first() && second == second()
    }

}
