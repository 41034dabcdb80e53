/*
 * Holds a Float start and a Float end; isEmpty returns false unless an implementer overrides it.
 */
package unnamed

interface RangeBounds {
    val startValue: Float

    val endValue: Float

    public fun isEmpty(): Boolean {
        return false
    }
}
