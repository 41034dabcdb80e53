package unnamed

import android.view.View
import android.widget.AdapterView
import com.belletec.zhujienote.AddRecordFragment
import com.belletec.zhujienote.data.SubProject

/**
 * items holds the info line, an empty entry, then the names of list; a name's position is its
 * index in list plus two. Picking the info line or the empty entry leaves no sub-project.
 */
class SubProjectItemClickListener(
    private val fragment: AddRecordFragment,
    private val items: List<String>,
    private val list: List<SubProject>
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val subProject = if (position >= 2) list.getOrNull(position - 2) else null
        fragment.subProjectId = subProject?.id
        fragment.subProjectName = subProject?.name
        fragment.binding?.editSubprojectName?.setText(subProject?.name ?: "", false)
    }
}
