package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.WeakHashMap;

/**
 * Starts dragging the list item under a long press. No drag starts while longPressEnabled is
 * false.
 */
public final class RecyclerLongPressListener extends GestureDetector.SimpleOnGestureListener {
    public boolean longPressEnabled = true;
    public final androidx.recyclerview.widget.e recyclerView;

    public RecyclerLongPressListener(androidx.recyclerview.widget.e helper) {
        this.recyclerView = helper;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        // Reporting the down event as handled keeps the rest of the touch stream coming, so a long
        // press can still be detected.
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        View child;
        androidx.recyclerview.widget.e helper = this.recyclerView;
        ItemTouchCallback itemTouchCallback = helper.m;
        // Nothing happens when the press lands on no child view or the child has no view holder.
        if (this.longPressEnabled && (child = helper.m(motionEvent)) != null) {
            androidx.recyclerview.widget.n holder = helper.r.L(child);
            if (holder != null) {
                View view = helper.r;
                itemTouchCallback.getClass();
                WeakHashMap weakHashMap = ViewTagStore.store;
                // The fixed flags are first adjusted for the list's layout direction. The drag
                // starts only if the masked result is non-zero and the first pointer is the one
                // being tracked.
                int flags = ItemTouchCallback.resolveDirectionFlags(196611, view.getLayoutDirection());
                if (((flags & 16711680) != 0) && motionEvent.getPointerId(0) == helper.l) {
                    int findPointerIndex = motionEvent.findPointerIndex(helper.l);
                    float x = motionEvent.getX(findPointerIndex);
                    float y = motionEvent.getY(findPointerIndex);
                    // Records the press point as the drag origin and zeroes the accumulated
                    // offsets, so the drag begins with no displacement.
                    helper.d = x;
                    helper.e = y;
                    helper.i = 0.0f;
                    helper.h = 0.0f;
                    itemTouchCallback.getClass();
                    helper.q(holder, 2);
                    return;
                }
                return;
            }
            return;
        }
    }
}
