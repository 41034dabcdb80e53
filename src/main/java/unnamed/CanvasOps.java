package unnamed;

import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;

/**
 * Missing type, written from its users: Compose's graphics Canvas as AndroidCanvasDrawer implements it and
 * PaintingDrawScope calls it (offsets and sizes packed into a long, paints as ShaderPaint).
 */
public interface CanvasOps {
    void drawLine(long start, long end, ShaderPaint paint);

    void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, ShaderPaint paint);

    void rotate45();

    void save();

    void enableZ();

    void restore();

    void clipRect(float left, float top, float right, float bottom, int clipOp);

    void drawRect(float left, float top, float right, float bottom, ShaderPaint paint);

    void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, ShaderPaint paint);

    void concatMatrix(float[] values);

    void scale(float sx, float sy);

    void translate(float dx, float dy);

    void drawCircle(float radius, long center, ShaderPaint paint);

    void drawPath(Path path, ShaderPaint paint);

    void drawImage(ImageBitmap image, long topLeft, ShaderPaint paint);

    void clipPath(Path path);

    void drawImageRect(ImageBitmap image, long srcOffset, long srcSize, long dstOffset, long dstSize, ShaderPaint paint);

    void disableZ();
}
