/*
 * Fetches all templates on the IO dispatcher, replaces the contents of the shared templates list,
 * notifies the adapter and toggles the empty view; a failure leaves the old list and shows a
 * load-failed toast.
 */
package com.belletec.zhujienote

import android.view.View
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 刷新模板列表, 列表为空时显示空视图.
 */
internal suspend fun TemplateManagementFragment.runLoadTemplates() {
    try {
        val loadedTemplates = withContext(Dispatchers.IO) {
            templateManager.getAllTemplates()
        }

        // Clearing before adding replaces the contents instead of appending duplicates.
        templates.clear()
        templates.addAll(loadedTemplates)
        templateAdapter.notifyDataSetChanged()

        if (templates.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(requireContext(), getString(R.string.error_template_load_failed, e.message ?: ""), Toast.LENGTH_SHORT).show()
    }
}
