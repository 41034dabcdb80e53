/*
 * Implements the CanvasOps drawing interface by passing each call on to an
 * android.graphics.Canvas. That canvas sits in a public field that can be reassigned, and it
 * starts as CanvasHolder.DEFAULT_CANVAS until a caller points it elsewhere. Points, centres and
 * sizes arrive as packed longs and are split with OffsetUtil or with bit shifts, and every
 * ShaderPaint is unwrapped with getPaint(). Paths are accepted only as AndroidPath, so that their
 * internal Android path can be reached. State calls such as save/restore and enableZ/disableZ go
 * straight through, so callers must pair them as the Canvas itself requires.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Region;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;

public final class AndroidCanvasDrawer implements CanvasOps {
    public Canvas canvas;
    /**
     * Scratch rectangles for drawImageRect. Both are created together on first use and then
     * overwritten on each later call, instead of being allocated for every draw.
     */
    public Rect srcRect;
    public Rect dstRect;

    public AndroidCanvasDrawer() {
        this.canvas = CanvasHolder.DEFAULT_CANVAS;
    }

    @Override
    public final void drawLine(long j, long j2, ShaderPaint paint) {
        canvas.drawLine(OffsetUtil.getX(j), OffsetUtil.getY(j), OffsetUtil.getX(j2), OffsetUtil.getY(j2), paint.getPaint());
    }

    @Override
    public final void drawArc(float l, float p1, float p2, float p3, float p4, float p5, ShaderPaint paint) {
        // Canvas.drawArc takes left, top, right, bottom, start angle and sweep angle. useCenter is
        // fixed to false, so the arc is not closed through the oval's centre.
        canvas.drawArc(l, p1, p2, p3, p4, p5, false, paint.getPaint());
    }

    @Override
    public final void rotate45() {
        canvas.rotate(45f);
    }

    @Override
    public final void save() {
        canvas.save();
    }

    @Override
    public final void enableZ() {
        CanvasZUtil.setZEnabled(canvas, true);
    }

    @Override
    public final void restore() {
        canvas.restore();
    }

    @Override
    public final void clipRect(float l, float p1, float p2, float p3, int arg) {
        // An arg of 0 cuts the rectangle out of the clip; every other value intersects the clip
        // with it.
        Region.Op localOp = arg == 0 ? Region.Op.DIFFERENCE : Region.Op.INTERSECT;
        canvas.clipRect(l, p1, p2, p3, localOp);
    }

    @Override
    public final void drawRect(float l, float p1, float p2, float p3, ShaderPaint paint) {
        canvas.drawRect(l, p1, p2, p3, paint.getPaint());
    }

    @Override
    public final void drawRoundRect(float l, float p1, float p2, float p3, float p4, float p5, ShaderPaint paint) {
        canvas.drawRoundRect(l, p1, p2, p3, p4, p5, paint.getPaint());
    }

    @Override
    public final void concatMatrix(float[] values) {
        // Only concatenates when the 4x4 matrix is not the identity.
        for (int row = 0; row < 4; ++row) {
            int col = 0;
            while (col < 4) {
                float expected = row == col ? 1.0f : 0.0f;
                int idx = row * 4 + col;
                // Entries are read row by row at index row*4+col. The first entry that differs
                // from the identity builds the Matrix once and returns; for example, values[5]=2
                // is caught at row 1, col 1. An identity array therefore costs no allocation.
                if (values[idx] != expected) {
                    Matrix matrix = new Matrix();
                    ColorFactory.setFrom(matrix, values);
                    canvas.concat(matrix);
                    return;
                }
                col++;
            }
        }
    }

    @Override
    public final void scale(float l, float p1) {
        canvas.scale(l, p1);
    }

    @Override
    public final void translate(float l, float p1) {
        canvas.translate(l, p1);
    }

    @Override
    public final void drawCircle(float l, long l2, ShaderPaint paint) {
        // The float is the radius and the packed long is the centre.
        canvas.drawCircle(OffsetUtil.getX(l2), OffsetUtil.getY(l2), l, paint.getPaint());
    }

    @Override
    public final void drawPath(Path path, ShaderPaint paint) {
        if (path instanceof AndroidPath) {
            android.graphics.Path target = ((AndroidPath) path).getInternalPath();
            canvas.drawPath(target, paint.getPaint());
        } else {
            // Other Path implementations expose no Android path, so the error helper is called and
            // nothing is drawn here.
            ErrorUtil.fail("Unable to obtain android.graphics.Path");
        }
    }

    @Override
    public final void drawImage(ImageBitmap image, long l, ShaderPaint paint) {
        Bitmap bitmap = AndroidImageBitmap_androidKt.asAndroidBitmap(image);
        canvas.drawBitmap(bitmap, OffsetUtil.getX(l), OffsetUtil.getY(l), paint.getPaint());
    }

    @Override
    public final void clipPath(Path path) {
        if (path instanceof AndroidPath) {
            android.graphics.Path sourcePath = ((AndroidPath) path).getInternalPath();
            canvas.clipPath(sourcePath, Region.Op.INTERSECT);
        } else {
            ErrorUtil.fail("Unable to obtain android.graphics.Path");
        }
    }

    @Override
    public final void drawImageRect(ImageBitmap image, long l, long l2, long l3, long l4, ShaderPaint paint) {
        // srcRect and dstRect are always assigned together, so checking one of them covers both.
        if (srcRect == null) {
            srcRect = new Rect();
            dstRect = new Rect();
        }

        Canvas localCanvas = this.canvas;
        Bitmap bitmap = AndroidImageBitmap_androidKt.asAndroidBitmap(image);

        int defaultOffset = IntOffsets.DEFAULT;
        // Each long packs x (or width) in the high 32 bits and y (or height) in the low 32 bits.
        int srcX = (int) (l >> 32);
        int srcY = (int) (l & 0xFFFFFFFFL);
        int srcWidth = (int) (l2 >> 32);
        int srcHeight = (int) (l2 & 0xFFFFFFFFL);
        srcRect.left = srcX;
        srcRect.top = srcY;
        // Right and bottom are origin plus size: srcX 10 with width 20 gives left 10 and right 30.
        srcRect.right = srcX + srcWidth;
        srcRect.bottom = srcY + srcHeight;
        int destX = (int) (l3 >> 32);
        int destY = (int) (l3 & 0xFFFFFFFFL);
        int destWidth = (int) (l4 >> 32);
        int destHeight = (int) (l4 & 0xFFFFFFFFL);
        dstRect.left = destX;
        dstRect.top = destY;
        dstRect.right = destX + destWidth;
        dstRect.bottom = destY + destHeight;
        localCanvas.drawBitmap(bitmap, srcRect, dstRect, paint.getPaint());
    }

    @Override
    public final void disableZ() {
        CanvasZUtil.setZEnabled(canvas, false);
    }
}
