package unnamed

import android.view.View
import android.widget.AdapterView
import com.belletec.zhujienote.AddRecordFragment

/**
 * A project picked from the dropdown (its items are the project names in list order) becomes the
 * record's project; the sub-project choice is cleared and that project's sub-projects loaded.
 */
class ProjectItemClickListener(private val fragment: AddRecordFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val project = fragment.projects.getOrNull(position) ?: return
        fragment.projectId = project.id
        fragment.subProjectId = null
        fragment.subProjectName = null
        fragment.binding?.editSubprojectName?.setText("", false)
        fragment.loadSubProjects(project.id)
    }
}
