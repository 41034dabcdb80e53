/*
 * Contract that reports content size, the scroll offset, whether that offset is stable, and a
 * state object.
 */
package unnamed

@PreviewTag
@KeepAnnotation
public interface Scrollable {
    public fun getContentSize(): ContentType

    public fun getScrollOffset(): Provider3

    public fun isScrollOffsetStable(): Boolean

    public fun getState(): ConstantHelper
}
