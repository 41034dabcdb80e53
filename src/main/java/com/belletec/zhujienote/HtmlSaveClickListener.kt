/*
 * Saves the HTML typed into a template edit dialog. Empty input shows a toast and keeps the dialog
 * open. Otherwise a SaveHtmlContentTask is built and invoked in the fragment's lifecycleScope.
 */
package com.belletec.zhujienote

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.belletec.zhujienote.data.ReportTemplate
import kotlinx.coroutines.launch
import androidx.appcompat.app.AlertDialog

class HtmlSaveClickListener(
    val inputRef: TextInputEditText,
    val fragmentRef: TemplateEditFragment,
    val templateMetaRef: ReportTemplate,
    val dialogRef: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val content = inputRef.text?.toString() ?: ""
        // Only a truly empty string is refused; whitespace-only text passes this check.
        if (content.isEmpty()) {
            Toast.makeText(fragmentRef.requireContext(), "HTML内容不能为空", Toast.LENGTH_SHORT).show()
            return
        }

        fragmentRef.lifecycleScope.launch {
            SaveHtmlContentTask(fragmentRef, templateMetaRef, content)()
        }
        // The dialog closes as soon as the save is launched, without waiting for it to finish.
        dialogRef.dismiss()
    }
}
