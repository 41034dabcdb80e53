/*
 * Holds a size packed into one long and fits it into packed min/max bounds. It stores the fitted
 * width and height and an offset that centres the unfitted size within them. setConstraints
 * replaces the size and setSourceSize replaces the bounds; each recomputes only when the new
 * packed value differs. Subclasses draw through renderContent.
 */
package unnamed;

public abstract class SizedLayout implements ValueExtractor {
    public int width;
    public int height;
    /**
     * Width in the high 32 bits and height in the low 32 bits, as getWidth and getHeight decode
     * it.
     */
    public long rawSize = BitUtils.pack(0, 0);
    /**
     * Starts unbounded, 0 to Integer.MAX_VALUE on each axis, so any nonnegative size passes
     * unchanged.
     */
    public long sourceSizeBounds = androidx.compose.ui.unit.ConstraintsKt.Constraints(0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
    public long positionOffset;

    public SizedLayout() {
        int IntSize = OffsetDefaults.DEFAULT_SIZE;
        this.positionOffset = OffsetDefaults.DEFAULT_POSITION;
    }

    public int getHeight() {
        return (int) (this.rawSize & 0xFFFFFFFFL);
    }

    public int getWidth() {
        return (int) (this.rawSize >> 32);
    }

    // Clamps the raw size into the source bounds and centres the content within them.
    public final void recalculateSize() {
        int minWidth = SizeUtils.minWidth(this.sourceSizeBounds);
        int maxWidth = SizeUtils.maxWidth(this.sourceSizeBounds);
        int coerceIn = RangeUtils.coerce((int) (this.rawSize >> 32), minWidth, maxWidth);
        this.width = coerceIn;
        int minHeight = SizeUtils.minHeight(this.sourceSizeBounds);
        int maxHeight = SizeUtils.maxHeight(this.sourceSizeBounds);
        int coerceIn2 = RangeUtils.coerce((int) (this.rawSize & 0xFFFFFFFFL), minHeight, maxHeight);
        this.height = coerceIn2;
        // Each offset is half the clamp change, truncated toward zero: raw width 100 with minimum
        // 120 gives (120 - 100) / 2 = 10, and raw width 130 with maximum 120 gives -5.
        this.positionOffset = NavigationHelper.packOffset((coerceIn - ((int) (this.rawSize >> 32))) / 2, (coerceIn2 - ((int) (this.rawSize & 0xFFFFFFFFL))) / 2);
    }

    public abstract void renderContent(long canvas, float zIndex, UnaryFunction transformer);

    public final void setConstraints(long packedValue) {
        if (ConstraintUtils.same(this.rawSize, packedValue)) {
            return;
        }
        this.rawSize = packedValue;
        recalculateSize();
    }

    public final void setSourceSize(long packedValue) {
        if (SizeUtils.sameSize(this.sourceSizeBounds, packedValue)) {
            return;
        }
        this.sourceSizeBounds = packedValue;
        recalculateSize();
    }
}
