package com.belletec.zhujienote

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.belletec.zhujienote.data.ReportTemplate
import kotlinx.coroutines.launch
import unnamed.AppDialog

class ConfigSaveClickListener(
    val inputRef: TextInputEditText,
    val fragmentRef: TemplateEditFragment,
    val templateMetaRef: ReportTemplate,
    val dialogRef: AppDialog,
    val errorRef: TextView
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // If validation fails, returns before saving and leaves the dialog open.
        if (!TemplateEditFragment.validateConfigJson(inputRef, errorRef, fragmentRef)) return
        // Null editor text is saved as an empty string.
        val content = inputRef.text?.toString() ?: ""

        fragmentRef.lifecycleScope.launch {
            fragmentRef.saveConfigContent(content, templateMetaRef)
        }
        dialogRef.dismiss()
    }
}
