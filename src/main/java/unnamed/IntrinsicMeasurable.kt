/*
 * Reports minimum and maximum intrinsic width for a given height and height for a given width,
 * plus opaque parent data.
 */
package unnamed

public interface IntrinsicMeasurable {
    public fun minIntrinsicWidth(height: Int): Int
    public fun minIntrinsicHeight(width: Int): Int
    public fun maxIntrinsicWidth(height: Int): Int
    public fun maxIntrinsicHeight(width: Int): Int
    public val parentData: Any?
}
