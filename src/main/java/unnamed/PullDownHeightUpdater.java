/*
 * Animator listener that drives a pull-down drawer's height from an animated Integer. It applies
 * the same height to the drawer and to its container view, and fades that container by how far the
 * drawer is open.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.belletec.zhujienote.view.PullDownDrawer;

public final class PullDownHeightUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.LayoutParams drawerParams;
    public final PullDownDrawer drawer;
    public final ViewGroup.LayoutParams overlayParams;

    public PullDownHeightUpdater(ViewGroup.LayoutParams layoutParams, PullDownDrawer pullDownDrawer, ViewGroup.LayoutParams layoutParams2) {
        this.drawerParams = layoutParams;
        this.drawer = pullDownDrawer;
        this.overlayParams = layoutParams2;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int initialState = PullDownDrawer.initialState;
        valueAnimator.getClass();
        // The animated value must be a non-null Integer, so this listener only works with an
        // int-valued animator; any other value throws.
        Object animatedValue = valueAnimator.getAnimatedValue();
        animatedValue.getClass();
        int intValue = ((Integer) animatedValue).intValue();
        ViewGroup.LayoutParams layoutParams = this.drawerParams;
        layoutParams.height = intValue;
        PullDownDrawer pullDownDrawer = this.drawer;
        // The params are written back and a layout is requested, because changing the height field
        // alone does not remeasure the view.
        pullDownDrawer.setLayoutParams(layoutParams);
        pullDownDrawer.requestLayout();
        ViewGroup.LayoutParams layoutParams2 = this.overlayParams;
        layoutParams2.height = intValue;
        // The container may be null, so each step on it is guarded.
        View view = pullDownDrawer.drawerContainer;
        if (view != null) {
            view.setLayoutParams(layoutParams2);
        }
        if (view != null) {
            view.requestLayout();
        }
        float maxDrawerHeight = pullDownDrawer.maxDrawerHeight;
        // A height of zero or less, or a max height of zero or less, hides the container fully
        // instead of dividing by a non-positive max.
        if (intValue <= 0 || maxDrawerHeight <= 0.0f) {
            if (view != null) {
                view.setAlpha(0.0f);
                return;
            }
            return;
        }
        if (view != null) {
            // Alpha is the height as a fraction of the max; for example, 150 of 300 gives 0.5.
            view.setAlpha(intValue / maxDrawerHeight);
        }
    }
}
