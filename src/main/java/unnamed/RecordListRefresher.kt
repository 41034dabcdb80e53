package unnamed

import com.belletec.zhujienote.RecentExpensesDialog

/**
 * Posted to a list's RecyclerView after its backing lists were refilled, so the redraw runs on the
 * UI thread. kind 1: the recent-records dialog.
 */
class RecordListRefresher(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            (target as RecentExpensesDialog).adapter.notifyDataSetChanged()
        }
    }
}
