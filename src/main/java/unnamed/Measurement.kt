/*
 * Exposes measured width, height, minimum width and visibility, together with a reset operation.
 */
package unnamed

public interface Measurement {

    public fun reset()
    public val width: Int
    public val height: Int
    public val minWidth: Int
    public val isVisible: Boolean
}
