package unnamed

import android.view.View

/**
 * A RecentItemsAdapter row's click: hands the row's item to the adapter's listener. kind names the
 * row (1 category, 7 project, 12 sub-project, 14 task); every kind does the same.
 */
class DialogButtonClickListener(val adapter: RecentItemsAdapter, val item: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        @Suppress("UNCHECKED_CAST")
        (adapter.listener as UnaryFunction<Any?, Any?>).invoke(item)
    }
}
