/*
 * Contract for two Float-to-Float transforms, one start, one end.
 */
package unnamed

@ExperimentalMarker2
interface FloatPair {
    fun scaleStart(f: Float): Float

    fun scaleEnd(f: Float): Float
}
