/*
 * Shows a template's new name in the fragment's name text view and toasts the saved message,
 * making no storage call itself.
 */
package com.belletec.zhujienote

import android.widget.Toast

class SaveTemplateNameDisplayTask(
    private val fragment: TemplateEditFragment,
    private val newName: String
) {
    suspend operator fun invoke() {
        fragment.binding.templateNameText.text = newName
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.success_template_saved), Toast.LENGTH_SHORT).show()
    }
}
