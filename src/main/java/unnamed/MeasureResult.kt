/*
 * Measured layout size with alignment lines, plus a callback that places the children.
 */
package unnamed

public interface MeasureResult {
    public val width: Int

    public val height: Int

    public val alignmentLines: Map<*, *>

    public fun placeChildren()
}
