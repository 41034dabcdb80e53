package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between the task cards along the list's orientation; the last row gets none.
 */
class TaskDividerDecoration(
    private val layoutManager: LinearLayoutManager,
    private val orientation: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position >= layoutManager.itemCount - 1) return
        // 8dp between cards
        val gap = (parent.resources.displayMetrics.density * 8).toInt()
        if (orientation == LinearLayoutManager.VERTICAL) outRect.bottom = gap else outRect.right = gap
    }
}
