/*
 * Declares a drawing receiver built on density conversions. Offsets, sizes and colors are passed
 * as packed Long values, and the size is read from the draw context. The companion object holds
 * helpers driven by a mask: each set bit replaces the matching argument with a default, and the
 * helper then forwards to an abstract primitive. The shorter drawPath overload uses this path to
 * fill in a missing argument.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

@RuntimeAnnotation2
interface DrawingScope : UnitDensity {
    val drawContext: DrawingContext

    val layoutDirection: LayoutDirection

    /**
     * The getter recomputes the size on every access, so it follows any change in the draw
     * context's size.
     */
    val size: Long
        get() = drawContext.currentSize()

    /**
     * Returns half the width and half the height packed as an offset. A size of 100 by 40 gives
     * (50, 20).
     */
    fun center(): Long {
        val sizeValue = drawContext.currentSize()
        return CanvasZUtil.packOffset(SizeMath.width(sizeValue) / 2.0f, SizeMath.height(sizeValue) / 2.0f)
    }

    fun drawArc(brush: PaintBrush, topLeft: Long, arcSize: Long, alpha: Float, style: PaintStyle)

    fun drawPathAt(path: DrawSource, offset: Long, drawTarget: BitmapFilter)

    fun drawPath(
       path: DrawSource,
       color: Long,
       offset: Long,
       arcSize: Long,
       strokeOffset: Long,
       alpha: Float,
       style: PaintStyle,
       drawTarget: BitmapFilter,
       blendMode: Int,
    ) {
        // Mask 512 defaults only filterQuality, so every other argument passes through unchanged
        // to the overload below.
        drawPathWithDefaults(this, path, color, offset, arcSize, strokeOffset, alpha, style, drawTarget, blendMode, 0, 512)
    }

    /**
     * This is the full form that implementations must provide. filterQuality is its only extra
     * argument.
     */
    fun drawPath(
       path: DrawSource,
       color: Long,
       offset: Long,
       arcSize: Long,
       strokeOffset: Long,
       alpha: Float,
       style: PaintStyle,
       drawTarget: BitmapFilter,
       blendMode: Int,
       filterQuality: Int,
    )

    fun drawPainter(path: PathShape, brush: PaintBrush, alpha: Float, style: PaintStyle)

    fun drawLine(brush: PaintBrush, start: Long, end: Long, strokeWidth: Float, alpha: Float)

    fun drawCircle(color: Long, radius: Float, center: Long, style: PaintStyle)

    fun drawRect(
       color: Long,
       offset: Long,
       arcSize: Long,
       style: PaintStyle,
       blendMode: Int,
    )

    fun drawRoundRect(
       brush: PaintBrush,
       topLeft: Long,
       size: Long,
       cornerRadius: Long,
       alpha: Float,
       style: PaintStyle,
    )

    fun drawColorArc(
       color: Long,
       startAngle: Float,
       sweepAngle: Float,
       topLeft: Long,
       size: Long,
       style: PaintStyle,
    )

    companion object {
        // Each mask bit selects the default value for the matching argument.
        @JvmStatic
        fun drawPainterWithDefaults(
            scope: DrawingScope,
            path: PathShape,
            brush: PaintBrush,
            alpha: Float,
            style: OutlineStyle,
            mask: Int
        ) {
            // Bit 4 forces alpha 1 and bit 8 forces FillStyle. With mask 12, the shape is drawn
            // fully opaque and filled, whatever alpha and style were passed.
            scope.drawPainter(
                path,
                brush,
                if ((mask and 4) != 0) 1.0f else alpha,
                if ((mask and 8) != 0) FillStyle else style
            )
        }

        @JvmStatic
        fun drawRoundRectWithDefaults(
            scope: DrawingScopeImpl,
            brush: PaintBrush,
            topLeft: Long,
            size: Long,
            cornerRadius: Long,
            style: PaintStyle,
            mask: Int
        ) {
            // Bit 2 moves the start to the origin, and bit 4 sizes the shape to the rest of the
            // scope from that start, so mask 6 covers the whole scope. Alpha is always 1, and bit
            // 0x20 selects FillStyle.
            val offset = if ((mask and 2) != 0) OffsetUtil.zero else topLeft
            scope.drawRoundRect(
                brush,
                offset,
                if ((mask and 4) != 0) sizeMinusOffset(scope.size, offset) else size,
                cornerRadius,
                1.0f,
                if ((mask and 0x20) != 0) FillStyle else style
            )
        }

        @JvmStatic
        fun drawRectWithDefaults(scope: DrawingScope, color: Long, offset: Long, arcSize: Long, mask: Int) {
            // Example: with mask 4 and offset (10, 20) on a 100 by 50 scope, the rectangle is 90
            // by 30 and ends at the bottom-right corner. Bit 0x40 selects blend mode 3 instead of
            // 0, and the style is FillStyle whatever the mask.
            val topLeft = if ((mask and 2) != 0) OffsetUtil.zero else offset
            val rectSize = if ((mask and 4) != 0) sizeMinusOffset(scope.size, topLeft) else arcSize
            val blendMode = if ((mask and 0x40) != 0) 3 else 0
            scope.drawRect(color, topLeft, rectSize, FillStyle, blendMode)
        }

        @JvmStatic
        fun drawCircleWithDefaults(
            scope: DrawingScope,
            color: Long,
            radius: Float,
            center: Long,
            style: PaintStyle,
            mask: Int
        ) {
            // Bit 4 centers the circle on the scope's center, and bit 0x10 selects FillStyle. The
            // radius and color are never replaced.
            scope.drawCircle(
                color,
                radius,
                if ((mask and 4) != 0) scope.center() else center,
                if ((mask and 0x10) != 0) FillStyle else style
            )
        }

        @JvmStatic
        fun sizeMinusOffset(size: Long, offset: Long): Long {
            // Subtracts the offset from each dimension without clamping: (100, 50) minus (30, 10)
            // gives (70, 40), and an offset beyond an edge gives a negative dimension.
            return DragCallback.packSize(
                SizeMath.width(size) - OffsetUtil.x(offset),
                SizeMath.height(size) - OffsetUtil.y(offset)
            )
        }

        @JvmStatic
        fun drawPathAtOrigin(scope: DrawingScopeImpl, path: DrawSource, drawTarget: BitmapFilter) {
            scope.drawPathAt(path, OffsetUtil.zero, drawTarget)
        }

        // Bits 2 and 8 replace color and arcSize with zero, bit 0x20 sets alpha to 1, and bit 0x40
        // selects FillStyle. path, offset and drawTarget are passed through whatever the mask.
        @JvmStatic
        fun drawPathWithDefaults(
            scope: DrawingScope,
            path: DrawSource,
            color: Long,
            offset: Long,
            arcSize: Long,
            strokeOffset: Long,
            alpha: Float,
            style: PaintStyle,
            drawTarget: BitmapFilter,
            blendMode: Int,
            filterQuality: Int,
            mask: Int
        ) {
            // Bit 0x10 reuses offset as strokeOffset, bit 0x100 forces blend mode 3, and bit 0x200
            // gives filter quality 1 (low).
            scope.drawPath(
                path,
                if ((mask and 2) != 0) IntOffsetMath.zero else color,
                offset,
                if ((mask and 8) != 0) IntOffsetMath.zero else arcSize,
                if ((mask and 0x10) != 0) offset else strokeOffset,
                if ((mask and 0x20) != 0) 1.0f else alpha,
                if ((mask and 0x40) != 0) FillStyle else style,
                drawTarget,
                if ((mask and 0x100) != 0) 3 else blendMode,
                if ((mask and 0x200) != 0) 1 else filterQuality
            )
        }

        @JvmStatic
        fun drawImageAt(drawer: ImageDrawer, image: ImageSource, offset: Long) {
            drawer.drawImage(image, offset, FillStyle)
        }
    }
}
