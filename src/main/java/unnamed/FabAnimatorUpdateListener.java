/*
 * Animates a floating action button from one ValueAnimator whose animated value is a Float
 * fraction. On each update it interpolates alpha, X and Y scale, and an image-matrix value between
 * the stored start and end values, and applies them to the host's button. The interpolated value
 * is also stored in the host's imageMatrixValue. It is passed with the shared Matrix to
 * updateImageMatrix before that matrix is set as the button's image matrix.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FabTransformHost host;
    public final float startAlpha;
    public final float endAlpha;
    public final float startScaleX;
    public final float endScaleX;
    public final float startScaleY;
    public final float startTranslate;
    public final float endTranslate;
    /**
     * One Matrix is reused on every frame instead of a new one being allocated per update.
     */
    public final Matrix matrix;

    public FabAnimatorUpdateListener(FabTransformHost fabTransformHost, float f, float f2, float f3, float f4, float f5, float f6, float f7, Matrix matrix) {
        this.host = fabTransformHost;
        this.startAlpha = f;
        this.endAlpha = f2;
        this.startScaleX = f3;
        this.endScaleX = f4;
        this.startScaleY = f5;
        this.startTranslate = f6;
        this.endTranslate = f7;
        this.matrix = matrix;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other type throws ClassCastException.
        float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        FabTransformHost fabTransformHost = host;
        FloatingActionButton floatingActionButton = fabTransformHost.fab;
        // Alpha uses lerpInRange with the 0.0 to 0.2 bounds, unlike the plain lerp used for scale
        // and translation.
        float alpha2 = AnimationMath.lerpInRange(startAlpha, endAlpha, 0.0f, 0.2f, alpha);
        floatingActionButton.setAlpha(alpha2);
        float scaleX = AnimationMath.lerp(startScaleX, endScaleX, alpha);
        floatingActionButton.setScaleX(scaleX);
        float scaleY = AnimationMath.lerp(startScaleY, endScaleX, alpha);
        floatingActionButton.setScaleY(scaleY);
        float translate = AnimationMath.lerp(startTranslate, endTranslate, alpha);
        fabTransformHost.imageMatrixValue = translate;
        float translate2 = AnimationMath.lerp(startTranslate, endTranslate, alpha);
        Matrix matrix = this.matrix;
        // The same matrix is set on the button again each frame after the host updates it.
        fabTransformHost.updateImageMatrix(translate2, matrix);
        floatingActionButton.setImageMatrix(matrix);
    }
}
