/*
 * Handles the save button of a template rename dialog. The trimmed new name must not be empty, and
 * an unchanged name just closes the dialog. Any other name is saved through runSaveTemplateName in
 * the fragment's lifecycleScope, and the dialog is dismissed without waiting for the save.
 */
package com.belletec.zhujienote

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.belletec.zhujienote.data.ReportTemplate
import kotlinx.coroutines.launch

class TemplateNameSaveListener(
    val nameInputRef: EditText,
    val fragmentRef: TemplateEditFragment,
    val originalNameRef: String,
    val templateMetaRef: ReportTemplate
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The check below compares after trimming, so " Report " against an original of "Report"
        // counts as unchanged.
        val newName = nameInputRef.text.toString().trim()
        if (newName.isEmpty()) {
            Toast.makeText(fragmentRef.requireContext(), fragmentRef.getString(R.string.error_template_name_empty), Toast.LENGTH_SHORT).show()
            return
        }
        // Unchanged name: nothing to save
        if (newName == originalNameRef) {
            dialog!!.dismiss()
            return
        }

        fragmentRef.lifecycleScope.launch {
            fragmentRef.runSaveTemplateName(templateMetaRef, newName)
        }
        dialog!!.dismiss()
    }
}
