/*
 * Defines a functional interface turning a Long into another Long, given a TimeSource.
 */
package unnamed

@TypeMarker
fun interface LongTransform {
    fun adjust(source: TimeSource, value: Long): Long
}
