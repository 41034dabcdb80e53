/*
 * Keeps the left and top edges, relative to the parent, that a RecyclerView item's view has when
 * captureBounds is called.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemBoundsHolder {

    public int left;

    public int top;

    public void captureBounds(RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        this.left = view.getLeft();
        this.top = view.getTop();
        view.getRight();
        view.getBottom();
    }
}
