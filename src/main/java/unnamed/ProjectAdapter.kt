/*
 * Builds the project list rows: each row binds one project, then rebuilds inside its own
 * LinearLayout a small row for every sub-project the lookup returns for that project's id. The
 * hours, counts, sub-projects and fallback avatar all come from the function parameters at bind
 * time. The adapter keeps no data but the project list, which updateProjects swaps as a whole.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.belletec.zhujienote.R
import com.belletec.zhujienote.data.Project
import com.belletec.zhujienote.data.SubProject
import java.io.File

/**
 * ProjectFragment's list: one row per project (cover or avatar, name, hours) with its sub-projects
 * (name, record and expense counts, hours) below it. Figures come from the fragment's lookups by id;
 * taps go to the given handlers (ProjectNavigator).
 */
class ProjectAdapter(
    private var projects: List<Project>,
    private val context: () -> Context,
    private val getProjectHours: (Long) -> Double,
    private val getSubProjectsForProject: (Long) -> List<SubProject>,
    private val getProjectAvatarResId: (Context, Int) -> Int,
    private val getSubProjectRecordCount: (Long) -> Int,
    private val getSubProjectExpenseCount: (Long) -> Int,
    private val getSubProjectHours: (Long) -> Double,
    private val onProjectClick: UnaryFunction<Any?, Any?>? = null,
    private val onSubProjectClick: UnaryFunction<Any?, Any?>? = null
) : RecyclerView.Adapter<ProjectAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val projectRow: View = view.findViewById(R.id.layout_project)
        val avatarView: ImageView = view.findViewById(R.id.image_project_avatar)
        val nameView: TextView = view.findViewById(R.id.text_project_name)
        val hoursView: TextView = view.findViewById(R.id.text_project_hours)
        val subProjectsLayout: LinearLayout = view.findViewById(R.id.layout_subprojects)
    }

    /**
     * Replaces the list reference and redraws every row with no diffing, so an unchanged list
     * still rebinds and calls all lookups again.
     */
    fun updateProjects(list: List<Project>) {
        projects = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = projects.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_project, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val project = projects[position]
        val ctx = context()
        // The cover image is used only when imagePath is set and the file still exists. Otherwise
        // the avatar resource is picked by row position, not project id, so a project can get a
        // different fallback avatar after the list is reordered or filtered.
        val cover = project.imagePath?.let { File(it) }?.takeIf { it.exists() }
        if (cover != null) holder.avatarView.load(cover) else holder.avatarView.setImageResource(getProjectAvatarResId(ctx, position))
        holder.nameView.text = project.name
        holder.hoursView.text = ctx.getString(R.string.text_project_hours, getProjectHours(project.id))
        // The listener captures this project, so a tap opens whichever project was bound last.
        // With no handler the tap does nothing.
        holder.projectRow.setOnClickListener { onProjectClick?.invoke(project) }

        // Holders are recycled, so the sub-project rows of the previously bound project must be
        // cleared first. Without this they would pile up under the new one.
        holder.subProjectsLayout.removeAllViews()
        for (subProject in getSubProjectsForProject(project.id)) {
            val row = LayoutInflater.from(ctx).inflate(R.layout.item_project_subproject, holder.subProjectsLayout, false)
            row.findViewById<TextView>(R.id.text_subproject_name).text = subProject.name
            row.findViewById<TextView>(R.id.text_subproject_counts).text = ctx.getString(
                R.string.text_subproject_counts,
                getSubProjectRecordCount(subProject.id),
                getSubProjectExpenseCount(subProject.id)
            )
            row.findViewById<TextView>(R.id.text_subproject_hours).text =
                ctx.getString(R.string.text_project_hours, getSubProjectHours(subProject.id))
            row.setOnClickListener { onSubProjectClick?.invoke(subProject) }
            holder.subProjectsLayout.addView(row)
        }
    }
}
