/*
 * Draws a shadow strip along the segment from (originX, originY) to the LineToOperation's point.
 * The canvas is rotated so the segment lies on the x axis, and a rect as long as the segment and
 * shadowRadius tall is placed just above that axis. The rect is filled with a vertical three-color
 * gradient taken from the paint set. Each draw writes into the shared static COLORS array and the
 * inherited matrix, overwriting what the previous draw left there.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class ShadowGradientDrawOp extends DrawOperation {
    public final LineToOperation origin;
    public final float originX;
    public final float originY;

    public ShadowGradientDrawOp(LineToOperation origin, float originX, float originY) {
        this.origin = origin;
        this.originX = originX;
        this.originY = originY;
    }

    /**
     * Uses the slope ratio alone, so the result lies between -90 and 90, e.g. deltas 3 and 3 give
     * 45; deltaX 0 gives ±90 through an infinite ratio, and 0/0 gives NaN.
     */
    public final float computeAngleDegrees() {
        float deltaY = origin.pointY - originY;
        float deltaX = origin.pointX - originX;
        float angleRadians = (float) Math.atan(deltaY / deltaX);
        return (float) Math.toDegrees(angleRadians);
    }

    @Override
    public final void draw(
            Matrix parentMatrix, ShadowPaintSet paints, int shadowRadius, Canvas canvas) {
        // Segment length, e.g. deltas 3 and 4 give 5.
        float edgeLen = (float) Math.hypot(origin.pointY - originY, origin.pointX - originX);
        RectF shadowRect = new RectF(0, 0, edgeLen, 0);
        // Pre-operations act in local space: points are rotated first, then moved to the origin,
        // then mapped by the parent matrix.
        matrix.set(parentMatrix);
        matrix.preTranslate(originX, originY);
        matrix.preRotate(computeAngleDegrees());

        // Throws NullPointerException here if paints is null, before any of its fields are read.
        paints.getClass();
        // Growing the zero-height rect down by shadowRadius and then shifting it up places it from
        // y equal to minus shadowRadius up to 0, just above the segment.
        shadowRect.bottom += shadowRadius;
        shadowRect.offset(0, -shadowRadius);

        int[] colors = ShadowPaintSet.COLORS;
        colors[0] = paints.start;
        colors[1] = paints.middle;
        colors[2] = paints.end;
        Paint renderPaint = paints.paint;

        float left = shadowRect.left;
        float top = shadowRect.top;
        // right equals left, so the gradient runs straight down from the top edge to the segment,
        // with constant color along its length.
        float right = left;
        float bottom = shadowRect.bottom;
        float[] positions = ShadowPaintSet.POSITIONS;
        LinearGradient gradient =
                new LinearGradient(
                        left,
                        top,
                        right,
                        bottom,
                        colors,
                        positions,
                        Shader.TileMode.CLAMP);
        // CLAMP repeats the edge colors beyond the gradient's end points.
        renderPaint.setShader(gradient);

        // save and restore keep the concatenated matrix from affecting later drawing on the same
        // canvas.
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(shadowRect, renderPaint);
        canvas.restore();
    }
}
