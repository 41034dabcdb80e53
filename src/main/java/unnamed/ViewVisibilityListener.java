/*
 * Transition listener that, when its transition ends, hides one view and makes each view in a list
 * visible.
 */
package unnamed;

import android.view.View;

import androidx.transition.Transition;

import java.util.ArrayList;

public final class ViewVisibilityListener implements Transition.TransitionListener {
    public final ArrayList hiddenViews;
    public final View view;

    public ViewVisibilityListener(View view, ArrayList hiddenViews) {
        this.view = view;
        this.hiddenViews = hiddenViews;
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
    }

    @Override
    public final void onTransitionPause(Transition transition) {
    }

    @Override
    public final void onTransitionResume(Transition transition) {
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        // Removing before adding leaves exactly one registration of this listener, even if it was
        // already attached.
        transition.removeListener(this);
        transition.addListener(this);
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        transition.removeListener(this);
        // Visibility 8 is GONE and 0 is VISIBLE; the list is read at end time, so views added to
        // it before then are shown too.
        this.view.setVisibility(8);
        ArrayList views = this.hiddenViews;
        int size = views.size();
        for (int i = 0; i < size; i++) {
            ((View) views.get(i)).setVisibility(0);
        }
    }
}
