/*
 * A one-shot pre-draw hook. On the first draw pass after registration it calls the behavior's s
 * with the callback and the anchor, but only while behavior.a still equals expandedState.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View anchorView;
    public final int expandedState;
    public final ExpansionCallback callback;

    public ExpandOnPreDrawListener(ExpandableBehavior expandableBehavior, View view, int i, ExpansionCallback expansionCallback) {
        this.behavior = expandableBehavior;
        this.anchorView = view;
        this.expandedState = i;
        this.callback = expansionCallback;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing itself first makes later draw passes skip it.
        this.anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (this.behavior.a == this.expandedState) {
            // callback is cast to View here, so it must be a View.
            this.behavior.s((View) this.callback, this.anchorView, this.callback.isExpanded(), false);
        }
        // Returning false cancels this draw pass.
        return false;
    }
}
