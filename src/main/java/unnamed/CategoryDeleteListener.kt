package unnamed

import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import com.belletec.zhujienote.SettingsFragment

/**
 * The delete button of the category confirmation (kind 0): the category leaves the list, the list is
 * saved and shown again, and the change is synced, as PickerClickListener does for an added one.
 */
class CategoryDeleteListener(
    val list: ArrayList<String>,
    val category: String,
    val fragment: SettingsFragment,
    val recyclerView: RecyclerView,
    val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        list.remove(category)
        fragment.preferencesManager.setExpenseCategories(list)
        recyclerView.adapter = RecentItemsAdapter(list, ResultHandler(fragment, list, recyclerView, 1), 0)
        fragment.syncPreferencesToServer()
    }
}
