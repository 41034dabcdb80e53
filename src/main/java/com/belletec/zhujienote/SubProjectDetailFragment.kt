/*
 * Shows one sub-project chosen by the subProjectId argument and lets the user delete it.
 * SubProjectDetailBinding finds the views once, from the inflated layout. onViewCreated sets the
 * database and id fields, wires the back and delete buttons, and then loads the sub-project, its
 * parent and its counts in a lifecycle coroutine. The delete dialog's positive button launches
 * deleteSubProject, which reads the fragment's database and subProjectId fields, so onViewCreated
 * must have set both first.
 */
package com.belletec.zhujienote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.belletec.zhujienote.data.AppDatabase
import com.google.android.material.button.MaterialButton
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.DialogBuilder

/** Views of fragment_subproject_detail. */
class SubProjectDetailBinding(val root: View) {
    /**
     * Each lookup runs at construction, so the root must already hold these ids. An absent id puts
     * null into a non-null property, and construction fails there.
     */
    val btnBack: ImageButton = root.findViewById(R.id.btn_back)
    val btnDeleteSubproject: MaterialButton = root.findViewById(R.id.btn_delete_subproject)
    val textSubprojectName: TextView = root.findViewById(R.id.text_subproject_name)
    val textParentProject: TextView = root.findViewById(R.id.text_parent_project)
    val textSubprojectDescription: TextView = root.findViewById(R.id.text_subproject_description)
    val textHourlyRate: TextView = root.findViewById(R.id.text_hourly_rate)
    val textAddDate: TextView = root.findViewById(R.id.text_project_add_date)
    val textSummary: TextView = root.findViewById(R.id.text_subproject_summary)
}

/**
 * 子项目详情（destination subProjectDetailFragment，参数 subProjectId）：所属项目、描述、工时费、
 * 记录数/费用数/工时，可删除子项目
 */
class SubProjectDetailFragment : Fragment() {

    /**
     * These are public so deleteSubProject can reach them. Reading database before onViewCreated,
     * or binding before onCreateView, throws.
     */
    lateinit var database: AppDatabase
    lateinit var binding: SubProjectDetailBinding
    var subProjectId: Long = 0
    /**
     * Formats addDate, a millisecond timestamp, as yyyy-MM-dd in the device locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SubProjectDetailBinding(inflater.inflate(R.layout.fragment_subproject_detail, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        database = AppDatabase.getDatabase(requireContext())
        // getLong also returns 0 for an absent key, so both an absent bundle and an absent key
        // give 0.
        subProjectId = arguments?.getLong("subProjectId") ?: 0

        binding.btnBack.setOnClickListener { findNavController().navigateUp() }
        // Confirmed as DeleteConfirmClickListener (type 5 and up) does: deleteSubProject.
        binding.btnDeleteSubproject.setOnClickListener {
            DialogBuilder(requireContext())
                .setTitle(R.string.dialog_title_confirm_delete)
                .setMessage(R.string.dialog_message_delete_subproject)
                .setPositiveButton(R.string.btn_delete) { _, _ -> lifecycleScope.launch { deleteSubProject(this@SubProjectDetailFragment) } }
                .setNegativeButton(R.string.btn_cancel, null)
                .show()
        }

        // The coroutine is bound to the fragment's lifecycle and is cancelled if the fragment is
        // destroyed while loading.
        lifecycleScope.launch {
            val subProject = database.subProjectDao().getSubProjectById(subProjectId)
            // An unknown id shows a toast and leaves the screen, and nothing below runs.
            if (subProject == null) {
                Toast.makeText(requireContext(), getString(R.string.error_subproject_not_found), Toast.LENGTH_SHORT).show()
                findNavController().navigateUp()
                return@launch
            }
            // An absent parent shows an empty name instead of failing.
            val parent = database.projectDao().getProjectById(subProject.parentProjectId)
            val records = database.timeRecordDao().getRecordsBySubProjectId(subProjectId)
            val expenseCount = database.expenseDao().getExpenseCountBySubProjectId(subProjectId)

            binding.textSubprojectName.text = subProject.name
            binding.textParentProject.text = getString(R.string.text_parent_project, parent?.name ?: "")
            // An empty description shows a fixed placeholder text.
            binding.textSubprojectDescription.text = subProject.description.ifEmpty { "暂无描述" }
            binding.textHourlyRate.text = getString(R.string.text_hourly_rate_value, subProject.hourlyRate)
            binding.textAddDate.text = getString(R.string.text_add_date_value, dateFormat.format(subProject.addDate))
            // Hours are the sum of the records' minute durations divided by 60.0. For example,
            // records of 90 and 45 minutes give 135 / 60.0 = 2.25.
            binding.textSummary.text = getString(
                R.string.text_subproject_summary, records.size, expenseCount, records.sumOf { it.duration } / 60.0
            )
        }
    }
}

/**
 * 删除子项目（DeleteConfirmClickListener 调用），删除后返回上一页
 */
suspend fun deleteSubProject(fragment: SubProjectDetailFragment) {
    // Every exception, including a database failure, is caught. It is printed and shown as a toast
    // with its message, or an empty string when there is none.
    try {
        fragment.database.subProjectDao().deleteSubProject(fragment.subProjectId)
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.success_subproject_deleted), Toast.LENGTH_SHORT).show()
        // Leaves the screen only after a successful delete. On failure the user stays on the
        // detail page.
        fragment.findNavController().navigateUp()
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error_delete_failed, e.message ?: ""), Toast.LENGTH_SHORT).show()
    }
}
