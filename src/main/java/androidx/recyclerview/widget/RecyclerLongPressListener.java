/*
 * Starts item selection from a long press on a RecyclerView row that belongs to an
 * ItemTouchHelper. onLongPress finds the child under the event and converts the callback's flags
 * for the view's layout direction. Only when the masked flags are nonzero and the event's first
 * pointer is the helper's active pointer does it set the helper's touch origin and select the
 * holder.
 */
package androidx.recyclerview.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class RecyclerLongPressListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Public switch checked first in onLongPress; false turns every long press into a no-op.
     */
    public boolean longPressEnabled = true;
    public final ItemTouchHelper recyclerView;

    public RecyclerLongPressListener(ItemTouchHelper helper) {
        this.recyclerView = helper;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        // Reports every down event as handled.
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        View child;
        ItemTouchHelper helper = this.recyclerView;
        ItemTouchHelper.Callback itemTouchCallback = helper.mCallback;
        if (this.longPressEnabled && (child = helper.findChildView(motionEvent)) != null) {
            RecyclerView.ViewHolder holder = helper.mRecyclerView.getChildViewHolder(child);
            if (holder != null) {
                View view = helper.mRecyclerView;
                // getClass() works as a null check here and again below: a null callback throws
                // NullPointerException.
                itemTouchCallback.getClass();
                int flags = itemTouchCallback.convertToAbsoluteDirection(196611, view.getLayoutDirection());
                if (((flags & 16711680) != 0) && motionEvent.getPointerId(0) == helper.mActivePointerId) {
                    int findPointerIndex = motionEvent.findPointerIndex(helper.mActivePointerId);
                    float x = motionEvent.getX(findPointerIndex);
                    float y = motionEvent.getY(findPointerIndex);
                    // The start point is read at the active pointer's own index, not index 0, and
                    // both deltas are cleared so later movement is measured from this point.
                    helper.mInitialTouchX = x;
                    helper.mInitialTouchY = y;
                    helper.mDy = 0.0f;
                    helper.mDx = 0.0f;
                    itemTouchCallback.getClass();
                    helper.select(holder, 2);
                    return;
                }
                return;
            }
            return;
        }
    }
}
