/*
 * Modifier element that is told a size, passed as a single Long value.
 */
package unnamed

public interface PointerSizeListener : androidx.compose.ui.Modifier.Element {
    public fun setSize(size: Long)
}
