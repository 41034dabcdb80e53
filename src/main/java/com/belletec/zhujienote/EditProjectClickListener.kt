package com.belletec.zhujienote

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Save button of AddProjectFragment (action 0): the ACTION_ADD_PROJECT branch of
 * FragmentClickListener, which cannot come into the build before all of its screens do.
 */
class EditProjectClickListener(
    val fragment: Fragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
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
}
