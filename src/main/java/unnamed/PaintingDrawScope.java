/*
 * Draw scope that turns drawing calls into calls on a canvas, reusing two lazily created paints:
 * one for fill, one for stroke. The constructor sets up canvas state with a default density,
 * left-to-right layout, a new canvas and a default size. Each draw method unpacks its bounds from
 * packed offset and size values and gets a paint through resolveStyle. configurePaint or
 * applyFillPaint then write only the paint properties that differ from what is requested, and the
 * paint goes to the canvas. Because the two paints persist across calls, each setup rewrites every
 * property its draw depends on.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.drawscope.Stroke;
import kotlin.jvm.internal.Intrinsics;

public final class PaintingDrawScope implements DrawScope {

    public final CanvasState canvasState;
    public final DatabaseFactory drawContext;
    /**
     * Created with style 1 on first stroke use and reused after that; it keeps whatever width,
     * cap, miter and join the last caller set.
     */
    public PaintStyleAdapter strokePaint;
    /**
     * Created with style 0 on first fill use and reused after that.
     */
    public PaintStyleAdapter fillPaint;

    public PaintingDrawScope() {
        DensityHolder density = CanvasZUtil.defaultDensity;

        ProviderImpl canvas = new ProviderImpl();

        long size = SizeMath.DEFAULT_SIZE;

        CanvasState parameters = new CanvasState();
        parameters.density = density;
        parameters.layoutDirection = LayoutDirection.Ltr;
        parameters.canvas = canvas;
        parameters.size = size;

        this.canvasState = parameters;
        this.drawContext = new DatabaseFactory(this);
    }

    @Override
    public final float getDensity() {
        return this.canvasState.density.getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.canvasState.density.getFontScale();
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.canvasState.layoutDirection;
    }

    @Override
    public final DatabaseFactory getDrawContext() {
        return this.drawContext;
    }

    @Override
    public final void drawRect(long color, long offset, long size, DrawStyle style2, int filterQuality) {
        CanvasOps canvas = this.canvasState.canvas;
        float x1 = OffsetUtil.getX(offset);
        float y1 = OffsetUtil.getY(offset);
        float x2 = OffsetUtil.getX(offset);
        // The third and fourth bounds are x plus width and y plus height; e.g. offset (10, 20)
        // with size 30 by 40 gives the rectangle from 10,20 to 40,60.
        float left = SizeMath.getWidth(size) + x2;
        float top = OffsetUtil.getY(offset);
        float bottom = SizeMath.getHeight(size) + top;
        canvas.drawRect(x1, y1, left, bottom, applyFillPaint(this, color, style2, filterQuality));
    }

    @Override
    public final void drawLine(Painter brush, long start, long end, float filterQuality, float strokeWidth) {
        CanvasOps canvas = this.canvasState.canvas;
        PaintStyleAdapter strokePaint = this.strokePaint;
        // drawLine sets up the stroke paint itself instead of going through resolveStyle.
        if (strokePaint == null) {
            strokePaint = SortComparators.newPaint();
            strokePaint.setStyle2(1);
            this.strokePaint = strokePaint;
        }
        Paint frameworkPaint = (Paint) strokePaint.nativePaint;
        // With a brush, the brush applies itself at the fifth argument as alpha and the scope's
        // size; without one only the alpha is written, and the paint keeps its previous color.
        if (brush != null) {
            brush.apply(strokeWidth, this.getSize(), strokePaint);
        } else {
            float alpha = strokePaint.getAlphaFraction();
            if (alpha != strokeWidth) {
                strokePaint.setAlpha2(strokeWidth);
            }
        }
        // Lines always draw with no color filter and blend mode 3, whatever an earlier draw left
        // on the shared paint.
        DrawTarget colorFilter = (DrawTarget) strokePaint.colorFilter;
        if (colorFilter != null) {
            strokePaint.setColorFilter2(null);
        }

        int blendMode = strokePaint.blendMode;
        if (blendMode != 3) {
            strokePaint.setBlendMode(3);
        }

        // The fourth argument is what sets the stroke width.
        if (frameworkPaint.getStrokeWidth() != filterQuality) {
            strokePaint.setStrokeWidth2(filterQuality);
        }

        // Miter 4, cap index 0 and join index 0 are restored, since stroke draws through
        // resolveStyle may have changed them.
        float strokeMiterLimit = frameworkPaint.getStrokeMiter();
        if (strokeMiterLimit != 4.0F) {
            strokePaint.setStrokeMiter2(4.0F);
        }

        int strokeCap = strokePaint.getStrokeCapIndex();
        if (strokeCap != 0) {
            strokePaint.setStrokeCap2(0);
        }

        int strokeJoin = strokePaint.getStrokeJoinIndex();
        if (strokeJoin != 0) {
            strokePaint.setStrokeJoin2(0);
        }

        // Bitmap filtering is enabled here, as in the other paint setups.
        if (!frameworkPaint.isFilterBitmap()) {
            strokePaint.enableFilterBitmap();
        }

        canvas.drawLine(start, end, strokePaint);
    }

    @Override
    public final void drawImage(Painter image, long topLeft, long size, long cornerRadius, float alpha, DrawStyle style) {
        CanvasOps canvas = this.canvasState.canvas;
        float x1 = OffsetUtil.getX(topLeft);
        float y1 = OffsetUtil.getY(topLeft);
        float x2 = OffsetUtil.getX(topLeft);
        float left = SizeMath.getWidth(size) + x2;
        float top = OffsetUtil.getY(topLeft);
        float bottom = SizeMath.getHeight(size) + top;
        // The packed corner radius gives separate x and y radii for the rounded rectangle.
        float radiusX = CornerUtil.x(cornerRadius);
        float radiusY = CornerUtil.y(cornerRadius);
        // The painter fills the paint at the given alpha, with no color filter and blend mode 3.
        ShaderPaint paint = this.configurePaint(image, style, alpha, null, 3);
        canvas.drawRoundRect(x1, y1, left, bottom, radiusX, radiusY, paint);
    }

    @Override
    public final void drawArc(Painter brush, long startAngle, long sweepAngle, float useCenter, DrawStyle style) {
        CanvasOps canvas = this.canvasState.canvas;
        // startAngle is unpacked as a top-left offset and sweepAngle as a size; the resulting
        // rectangle is painted by the brush, with useCenter passed on as alpha.
        float x1 = OffsetUtil.getX(startAngle);
        float y1 = OffsetUtil.getY(startAngle);
        float x2 = OffsetUtil.getX(startAngle);
        float left = SizeMath.getWidth(sweepAngle) + x2;
        float top = OffsetUtil.getY(startAngle);
        float bottom = SizeMath.getHeight(sweepAngle) + top;
        ShaderPaint paint = this.configurePaint(brush, style, useCenter, null, 3);
        canvas.drawRect(x1, y1, left, bottom, paint);
    }

    @Override
    public final void drawPath(ImageBitmapShape image, long topLeft, DrawTarget alpha) {
        CanvasOps canvas = this.canvasState.canvas;
        // The paint comes from the ListSchemaHolder.INSTANCE style at full alpha, and the third
        // argument becomes its color filter.
        ShaderPaint brush = this.configurePaint(null, ListSchemaHolder.INSTANCE, 1.0F, alpha, 3);
        canvas.drawImage(image, topLeft, brush);
    }

    @Override
    public final void drawImageRect(ImageBitmapShape image, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha, DrawStyle style, DrawTarget colorFilter, int blendMode) {
        // Source and destination rectangles go to the canvas unchanged; only the paint is prepared
        // here.
        this.canvasState.canvas.drawImageRect(image, srcOffset, srcSize, dstOffset, dstSize, this.configurePaint(null, style, alpha, colorFilter, blendMode));
    }

    @Override
    public final void drawPainter(PathShape path, Painter colorFilter, float useCenter, DrawStyle style) {
        CanvasOps canvas = this.canvasState.canvas;
        // The painter passed as colorFilter paints the path, with useCenter as its alpha and style
        // choosing the fill or stroke paint.
        ShaderPaint paint = this.configurePaint(colorFilter, style, useCenter, null, 3);
        canvas.drawPath(path, paint);
    }

    @Override
    public final void drawCircle(long color, float radius, long center, DrawStyle style2) {
        CanvasOps canvas = this.canvasState.canvas;
        // A solid color with blend mode 3.
        ShaderPaint paint = applyFillPaint(this, color, style2, 3);
        canvas.drawCircle(radius, center, paint);
    }

    @Override
    public final void drawRoundRect(long color, float cornerRadius, float x, long y, long width, DrawStyle style) {
        CanvasOps canvas = this.canvasState.canvas;
        // y is unpacked as the offset and width as the size; cornerRadius and x follow the bounds
        // as the canvas drawArc's two float arguments.
        float x1 = OffsetUtil.getX(y);
        float y1 = OffsetUtil.getY(y);
        float x2 = OffsetUtil.getX(y);
        float left = SizeMath.getWidth(width) + x2;
        float top = OffsetUtil.getY(y);
        float bottom = SizeMath.getHeight(width) + top;
        ShaderPaint paint = applyFillPaint(this, color, style, 3);
        canvas.drawArc(x1, y1, left, bottom, cornerRadius, x, paint);
    }

    /**
     * Gets the paint for style and prepares it for one draw. A painter, when given, applies its
     * own look at the given alpha and the scope's size. Otherwise the shader is cleared and the
     * color set to black at the given alpha. Color filter and blend mode are then set to the
     * arguments and bitmap filtering is enabled; each setter runs only when the value differs.
     */
    public final ShaderPaint configurePaint(Painter painter, DrawStyle style, float alpha, DrawTarget colorFilter, int blendMode) {
        ShaderPaint paint = this.resolveStyle(style);
        PaintStyleAdapter paint2 = (PaintStyleAdapter) paint;
        if (painter != null) {
            painter.apply(alpha, this.getSize(), (ShaderPaint) paint2);
        } else {
            if ((Shader) paint2.shader != null) {
                paint2.setShader2(null);
            }

            long currentColor = paint2.getColorLong();
            // With no painter the result is black at the given alpha; e.g. alpha 0.5 gives
            // half-transparent black.
            long color = PackedColor.Black;
            if (!PackedColor.areEqual(currentColor, color)) {
                paint2.setColor2(color);
            }

            float alpha1 = paint2.getAlphaFraction();
            if (alpha1 != alpha) {
                paint2.setAlpha2(alpha);
            }
        }

        DrawTarget currentFilter = (DrawTarget) paint2.colorFilter;
        if (!Intrinsics.areEqual(currentFilter, colorFilter)) {
            paint2.setColorFilter2(colorFilter);
        }

        int currentBlendMode = paint2.blendMode;
        if (currentBlendMode != blendMode) {
            paint2.setBlendMode(blendMode);
        }

        if (!((Paint) paint2.nativePaint).isFilterBitmap()) {
            paint2.enableFilterBitmap();
        }

        return paint;
    }

    /**
     * Prepares the shared paint for a solid color: it sets the color, clears any shader and color
     * filter left by a painter-based draw, sets the blend mode and enables bitmap filtering.
     */
    public static ShaderPaint applyFillPaint(PaintingDrawScope scope, long color, DrawStyle style, int blendMode) {
        ShaderPaint paint = scope.resolveStyle(style);
        PaintStyleAdapter paint2 = (PaintStyleAdapter) paint;
        if (!PackedColor.areEqual(paint2.getColorLong(), color)) {
            paint2.setColor2(color);
        }

        // An Android paint's shader takes over from its color, so a leftover shader has to go.
        if ((Shader) paint2.shader != null) {
            paint2.setShader2(null);
        }

        DrawTarget currentFilter = (DrawTarget) paint2.colorFilter;
        if (currentFilter != null) {
            paint2.setColorFilter2(null);
        }

        int currentBlendMode = paint2.blendMode;
        if (currentBlendMode != blendMode) {
            paint2.setBlendMode(blendMode);
        }

        if (!((Paint) paint2.nativePaint).isFilterBitmap()) {
            paint2.enableFilterBitmap();
        }

        return paint;
    }

    /**
     * Maps a draw style to one of the shared paints. A style equal to ListSchemaHolder.INSTANCE
     * gets the fill paint, a Stroke gets the stroke paint synced to its width, cap, miter and
     * join, and any other style ends in throwUnmatchedBranch.
     */
    public final ShaderPaint resolveStyle(DrawStyle style) {
        if (Intrinsics.areEqual(style, ListSchemaHolder.INSTANCE)) {
            PaintStyleAdapter fillPaint = this.fillPaint;
            if (fillPaint == null) {
                fillPaint = SortComparators.newPaint();
                fillPaint.setStyle2(0);
                this.fillPaint = fillPaint;
            }
            return fillPaint;
        } else if (style instanceof Stroke) {
            PaintStyleAdapter strokePaint = this.strokePaint;
            if (strokePaint == null) {
                strokePaint = SortComparators.newPaint();
                strokePaint.setStyle2(1);
                this.strokePaint = strokePaint;
            }
            Paint frameworkPaint = (Paint) strokePaint.nativePaint;
            float currentWidth = frameworkPaint.getStrokeWidth();
            Stroke targetStyle = (Stroke) style;
            float targetWidth = targetStyle.width;
            // Each stroke property is copied only when it differs from the paint's current value.
            if (currentWidth != targetWidth) {
                strokePaint.setStrokeWidth2(targetWidth);
            }

            int currentCap = strokePaint.getStrokeCapIndex();
            int targetCap = targetStyle.cap;
            if (currentCap != targetCap) {
                strokePaint.setStrokeCap2(targetCap);
            }

            float currentMiter = frameworkPaint.getStrokeMiter();
            float targetMiter = targetStyle.miter;
            if (currentMiter != targetMiter) {
                strokePaint.setStrokeMiter2(targetMiter);
            }

            int currentJoin = strokePaint.getStrokeJoinIndex();
            int targetJoin = targetStyle.join;
            if (currentJoin != targetJoin) {
                strokePaint.setStrokeJoin2(targetJoin);
            }

            return strokePaint;
        } else {
            Preconditions.throwUnmatchedBranch();
            return null;
        }
    }
}
