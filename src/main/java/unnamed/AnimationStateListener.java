/*
 * Animation callbacks where the mode picks both the target's type and the action. Modes 0 and 1
 * make the context view visible on start, and on end restore full alpha and drop the fade
 * animator. Any other mode does nothing on start, and on end hides the view, closes its popup or
 * menus and asks for insets to be reapplied.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

public final class AnimationStateListener extends BitUtils {
    public final Object target;
    /**
     * Selects the branch in both callbacks: 0 needs a BottomSheetStateRef, 1 a BottomSheetState,
     * and any other value a DatabaseFactory holding a BottomSheetState, or the cast throws
     * ClassCastException.
     */
    public final int mode;

    public AnimationStateListener(Object target, int mode) {
        super(0);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationStart() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                ((BottomSheetStateRef) target).state.contextView.setVisibility(0);
                return;
            case 1:
                BottomSheetState bottomSheetState = (BottomSheetState) target;
                bottomSheetState.contextView.setVisibility(0);
                // Insets are reapplied only when the parent is a View; otherwise showing the view
                // is the only effect.
                if (bottomSheetState.contextView.getParent() instanceof View) {
                    View view = (View) bottomSheetState.contextView.getParent();
                    WeakHashMap viewMap = ViewTagStore.viewMap;
                    ViewInsetsHelper.requestApplyInsets(view);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationEnd() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                BottomSheetState bottomSheetState = ((BottomSheetStateRef) target).state;
                bottomSheetState.contextView.setAlpha(1.0f);
                // The listener is cleared before the reference is dropped, so the finished
                // animator no longer calls back into this object.
                bottomSheetState.fadeAnimator.setListener(null);
                bottomSheetState.fadeAnimator = null;
                return;
            case 1:
                BottomSheetState bottomSheetState2 = (BottomSheetState) target;
                bottomSheetState2.contextView.setAlpha(1.0f);
                bottomSheetState2.fadeAnimator.setListener(null);
                bottomSheetState2.fadeAnimator = null;
                return;
            default:
                BottomSheetState bottomSheetState3 = (BottomSheetState) ((DatabaseFactory) target).value;
                // 8 is View.GONE, so the hidden view takes no layout space.
                bottomSheetState3.contextView.setVisibility(8);
                PopupWindow popupWindow = bottomSheetState3.popupWindow;
                // With a popup, dismissing it replaces the parent inset request; without one, the
                // parent gets the request only if it is a View.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (bottomSheetState3.contextView.getParent() instanceof View) {
                    View view2 = (View) bottomSheetState3.contextView.getParent();
                    WeakHashMap viewMap2 = ViewTagStore.viewMap;
                    ViewInsetsHelper.requestApplyInsets(view2);
                }
                bottomSheetState3.contextView.hideMenus();
                bottomSheetState3.fadeAnimator.setListener(null);
                bottomSheetState3.fadeAnimator = null;
                ViewGroup viewGroup = bottomSheetState3.rootGroup;
                WeakHashMap viewMap3 = ViewTagStore.viewMap;
                ViewInsetsHelper.requestApplyInsets(viewGroup);
                return;
        }
    }
}
