/*
 * Forwards drawable animation callbacks to an AnimationStartHandler and, when an animation ends,
 * puts the target's tint list back on the drawable.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {
    public final AnimationStartHandler owner;

    public AnimationCallbackAdapter(AnimationStartHandler handler) {
        this.owner = handler;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        // The cast throws ClassCastException for any other handler type; a null tint list leaves
        // the drawable untouched.
        ColorStateList tint = ((TintingAnimationHandler) this.owner).target.tintList;
        if (tint != null) {
            DrawableTints.setTintList(drawable, tint);
        }
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        this.owner.handleStart(drawable);
    }
}
