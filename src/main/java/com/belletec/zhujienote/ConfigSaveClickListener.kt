package com.belletec.zhujienote

import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.belletec.zhujienote.data.ReportTemplate
import androidx.appcompat.app.AlertDialog

class ConfigSaveClickListener(
    val inputRef: TextInputEditText,
    val fragmentRef: TemplateEditFragment,
    val templateMetaRef: ReportTemplate,
    val dialogRef: AlertDialog,
    val errorRef: TextView
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // If validation fails, returns before saving and leaves the dialog open.
        if (!TemplateEditFragment.validateConfigJson(inputRef, errorRef, fragmentRef)) return
        // The edited JSON is saved as it is (every key); the dialog closes once it is saved.
        fragmentRef.saveConfigContent(inputRef, templateMetaRef, dialogRef, errorRef)
    }
}
