package com.belletec.zhujienote

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Save buttons of the project screens under FragmentClickListener's action codes: 0 saves
 * AddProjectFragment's project (ACTION_ADD_PROJECT), 2 AddSubProjectFragment's sub-project
 * (ACTION_ADD_SUBPROJECT). FragmentClickListener itself cannot come into the build before all of
 * its screens do.
 */
class EditProjectClickListener(
    val fragment: Fragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 2) {
            addSubProject(fragment as AddSubProjectFragment)
            return
        }
        val frag = fragment as AddProjectFragment
        val binding = frag.binding!!
        val name = binding.editProjectName.text.toString().trim()
        val description = binding.editProjectDescription.text.toString().trim()
        val address = binding.editProjectAddress.text.toString().trim()
        val rateStr = binding.editHourlyRate.text.toString().trim()

        if (name.isEmpty()) {
            Toast.makeText(frag.requireContext(), frag.getString(R.string.error_fill_project_name), Toast.LENGTH_SHORT).show()
            return
        }

        // A blank or non-numeric rate is saved as 0.0 instead of blocking the save.
        val rate = rateStr.toDoubleOrNull() ?: 0.0

        // 解析创建日期，如果未设置则使用当前时间
        val dateText = binding.editAddDate.text.toString().trim()
        val createdAt = if (dateText.isNotEmpty()) {
            try {
                frag.dateFormat.parse(dateText)?.time ?: System.currentTimeMillis()
            } catch (e: Exception) {
                System.currentTimeMillis()
            }
        } else {
            System.currentTimeMillis()
        }

        frag.lifecycleScope.launch {
            frag.saveProject(name, description, address, rate, createdAt)
        }
    }

    /** Action 2: FragmentClickListener's ACTION_ADD_SUBPROJECT branch. */
    private fun addSubProject(frag: AddSubProjectFragment) {
        val name = frag.binding.nameInput.text.toString().trim()
        if (name.isEmpty()) {
            Toast.makeText(frag.requireContext(), frag.getString(R.string.error_input_subproject_name), Toast.LENGTH_SHORT).show()
            return
        }

        // This is null when no date is selected, and it is passed on as null.
        val createdAt = frag.selectedDate?.timeInMillis
        val rate = frag.binding.rateInput.text.toString().toDoubleOrNull() ?: 0.0
        val description = frag.binding.descriptionInput.text.toString().trim()

        frag.lifecycleScope.launch {
            saveSubProject(frag, name, createdAt, rate, description)
        }
    }
}
