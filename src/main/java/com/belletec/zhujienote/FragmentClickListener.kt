/*
 * Routes a button click to one of several form screens by an integer action code. It casts the
 * held fragment to the screen type that code expects, reads and checks that screen's input, and
 * then launches its save or update-check work in the fragment's lifecycle coroutine scope. Each
 * branch checks its inputs in a fixed order and returns at the first failed check after a short
 * toast, so nothing is saved. The action code must match the fragment's real class or the cast
 * throws, and any code outside the five constants falls into the settings update-check branch.
 */
package com.belletec.zhujienote

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * 统一的View.OnClickListener实现
 */
class FragmentClickListener(
    val fragment: Fragment,
    val action: Int
) : View.OnClickListener {
    /**
     * The clicked view v is ignored; the behaviour depends only on the action chosen at
     * construction.
     */
    override fun onClick(v: View?) {
        when (action) {
            ACTION_ADD_PROJECT -> {
                val frag = fragment as AddProjectFragment
                // binding!! throws if the binding is null. Every field is trimmed, so a name made
                // only of spaces counts as empty.
                val name = frag.binding!!.editProjectName.text.toString().trim()
                val description = frag.binding!!.editProjectDescription.text.toString().trim()
                val address = frag.binding!!.editProjectAddress.text.toString().trim()
                val rateStr = frag.binding!!.editHourlyRate.text.toString().trim()

                if (name.isEmpty()) {
                    Toast.makeText(frag.requireContext(), frag.getString(R.string.error_fill_project_name), Toast.LENGTH_SHORT).show()
                    return
                }

                // A blank or non-numeric rate such as "abc" or "12,5" becomes 0.0 instead of
                // causing an error, while "12.5" gives 12.5.
                val rate = rateStr.toDoubleOrNull() ?: 0.0

                // 解析创建日期，如果未设置则使用当前时间
                val createdAt = if (frag.binding!!.editAddDate.text.toString().trim().isNotEmpty()) {
                    // If the date text cannot be parsed, or parse returns null, the current time
                    // is used, so a malformed date is saved as now rather than rejected.
                    try {
                        frag.dateFormat.parse(frag.binding!!.editAddDate.text.toString().trim())?.time ?: System.currentTimeMillis()
                    } catch (e: Exception) {
                        System.currentTimeMillis()
                    }
                } else {
                    System.currentTimeMillis()
                }
                
                // The values are read before the coroutine starts, so edits made while the save
                // runs do not change what is saved.
                frag.lifecycleScope.launch {
                    frag.saveProject(name, description, address, rate, createdAt)
                }
            }
            ACTION_ADD_RECORD -> {
                val frag = fragment as AddRecordFragment
                // The project id is checked before every other field, and focus moves to the
                // project name field so a project can be picked.
                if (frag.projectId == null) {
                    Toast.makeText(frag.requireContext(), frag.getString(R.string.error_select_main_project_required), Toast.LENGTH_SHORT).show()
                    frag.binding!!.editProjectName.requestFocus()
                    return
                }

                val projectName = frag.binding!!.editProjectName.text.toString().trim()
                val description = frag.binding!!.editActivityDescription.text.toString().trim()
                val start = frag.startCalendar
                val end = frag.endCalendar

                // The checks run in this order: project id, both times present, end not before
                // start, project name, then description. Equal start and end times pass and give
                // 0.0 minutes.
                if (start == null || end == null) {
                    Toast.makeText(frag.requireContext(), frag.getString(R.string.error_select_time_range), Toast.LENGTH_SHORT).show()
                    return
                }

                if (end.before(start)) {
                    Toast.makeText(frag.requireContext(), frag.getString(R.string.error_end_time_before_start), Toast.LENGTH_SHORT).show()
                    return
                }

                if (projectName.isEmpty()) {
                    Toast.makeText(frag.requireContext(), frag.getString(R.string.error_select_project_name), Toast.LENGTH_SHORT).show()
                    return
                }

                if (description.isEmpty()) {
                    Toast.makeText(frag.requireContext(), frag.getString(R.string.error_input_activity_description), Toast.LENGTH_SHORT).show()
                    return
                }

                // Minutes are kept as a fractional double. For example, 09:00 to 10:30 is
                // 5,400,000 ms / 60,000, which gives 90.0.
                var minutes = (end.timeInMillis - start.timeInMillis) / (60 * 1000.0)

                // 处理电话记录的最小时长
                val args = frag.arguments
                val phoneNumber = args?.getString("phoneNumber")
                val isPhoneRecordFromCallback = args?.getBoolean("isCallRecord", false) ?: false
                // This applies only when a phone number is present and isCallRecord is true. A
                // length strictly between 0 and 1 minute is raised to exactly 1.0. For example, a
                // 20-second call gives 0.333 minutes, which becomes 1.0, and the end moves to
                // start + 60,000 ms. A zero-length call stays at 0.
                if (!phoneNumber.isNullOrEmpty() && isPhoneRecordFromCallback) {
                    if (minutes < 1.0 && minutes > 0) {
                        minutes = 1.0
                        val newEnd = Calendar.getInstance().apply {
                            timeInMillis = start.timeInMillis + 60L * 1000L
                        }
                        // The end calendar is replaced and the field is refreshed, so the shown
                        // end time matches the minutes that are saved.
                        frag.endCalendar = newEnd
                        frag.updateEndTimeField()
                    }
                }
                
                frag.lifecycleScope.launch {
                    // This call passes minutes before the names, while the edit branch passes them
                    // after the names. Each call must stay matched to the saveRecord signature it
                    // uses.
                    saveRecord(frag, minutes, projectName, description)
                }
            }
            ACTION_ADD_SUBPROJECT -> {
                val frag = fragment as AddSubProjectFragment
                val name = frag.binding.nameInput.text.toString().trim()
                if (name.isEmpty()) {
                    Toast.makeText(frag.requireContext(), frag.getString(R.string.error_input_subproject_name), Toast.LENGTH_SHORT).show()
                    return
                }

                // This is null when no date was chosen, and null is passed on unchanged.
                val createdAt = frag.selectedDate?.timeInMillis
                val rate = try {
                    frag.binding.rateInput.text.toString().toDoubleOrNull() ?: 0.0
                } catch (e: Exception) {
                    0.0
                }
                val description = frag.binding.descriptionInput.text.toString().trim()
                
                frag.lifecycleScope.launch {
                    saveSubProject(frag, name, createdAt, rate, description)
                }
            }
            // The name check and rate parsing are the same as in the add branch, but no creation
            // date is passed.
            ACTION_EDIT_PROJECT -> {
                val frag = fragment as EditProjectFragment
                val name = frag.binding.editProjectName.text.toString().trim()
                val description = frag.binding.editProjectDescription.text.toString().trim()
                val address = frag.binding.editProjectAddress.text.toString().trim()
                val rateStr = frag.binding.editHourlyRate.text.toString().trim()

                if (name.isEmpty()) {
                    Toast.makeText(frag.requireContext(), frag.getString(R.string.error_fill_project_name), Toast.LENGTH_SHORT).show()
                    return
                }

                val rate = rateStr.toDoubleOrNull() ?: 0.0
                
                frag.lifecycleScope.launch {
                    frag.saveProject(name, description, address, rate)
                }
            }
            ACTION_EDIT_RECORD -> {
                val frag = fragment as EditRecordFragment
                // Editing stops here unless the record has a project.
                if (frag.projectId == null) {
                    Toast.makeText(frag.requireContext(), frag.getString(R.string.error_select_main_project_required), Toast.LENGTH_SHORT).show()
                    return
                }

                // Null text becomes an empty string, which then fails the name or description
                // check.
                val projectName = frag.binding!!.projectInput.text?.toString()?.trim().orEmpty()
                val description = frag.binding!!.descriptionInput.text?.toString()?.trim().orEmpty()
                val start = frag.startTime
                val end = frag.endTime

                if (start == null || end == null) {
                    Toast.makeText(frag.requireContext(), frag.getString(R.string.error_select_time_range), Toast.LENGTH_SHORT).show()
                    return
                }

                if (end.before(start)) {
                    Toast.makeText(frag.requireContext(), frag.getString(R.string.error_end_time_before_start), Toast.LENGTH_SHORT).show()
                    return
                }

                if (projectName.isEmpty()) {
                    Toast.makeText(frag.requireContext(), frag.getString(R.string.error_select_project_name), Toast.LENGTH_SHORT).show()
                    return
                }

                if (description.isEmpty()) {
                    Toast.makeText(frag.requireContext(), frag.getString(R.string.error_input_activity_description), Toast.LENGTH_SHORT).show()
                    return
                }

                // Unlike the add-record branch, no one-minute minimum for calls is applied here.
                val minutes = (end.timeInMillis - start.timeInMillis) / (60 * 1000.0)
                
                frag.lifecycleScope.launch {
                    saveRecord(frag, projectName, description, minutes)
                }
            }
            else -> {
                // Every action value without its own branch, including unexpected ones, lands
                // here, so the fragment must be a SettingsFragment.
                val frag = fragment as SettingsFragment

                // If the version lookup fails, only a warning is logged and the update check still
                // goes ahead.
                try {
                    val packageInfo = frag.requireContext().packageManager.getPackageInfo(
                        frag.requireContext().packageName,
                        0
                    )
                } catch (e: Exception) {
                    val logCannotGetVersion = frag.getString(R.string.log_cannot_get_version)
                    Log.w("SettingsFragment", logCannotGetVersion, e)
                }

                val message = frag.getString(R.string.progress_checking_update)
                val hint = frag.getString(R.string.progress_please_wait)
                // The dialog is shown before the coroutine starts, so it is on screen during the
                // check, and checkForUpdates receives it.
                val dialog = frag.showProgressDialog(message, hint)
                dialog.show()

                frag.lifecycleScope.launch {
                    frag.checkForUpdates(dialog)
                }
            }
        }
    }

    /**
     * These codes must stay distinct. The settings branch has no constant and is reached by any
     * other value.
     */
    companion object {
        const val ACTION_ADD_PROJECT = 0
        const val ACTION_ADD_RECORD = 1
        const val ACTION_ADD_SUBPROJECT = 2
        const val ACTION_EDIT_PROJECT = 3
        const val ACTION_EDIT_RECORD = 4
    }
}
