package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** ItemTouchHelper.Callback of the settings drag lists: rows are dragged up and down, never swiped. */
abstract class ItemTouchCallback : ItemTouchHelper.Callback() {
    @JvmField var cachedState = -1

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
}
