/*
 * Opens one of TemplateEditFragment's editors from a click: dialogType 0 shows the HTML editor and
 * any other value the config editor, each launched in the fragment's lifecycleScope.
 */
package com.belletec.zhujienote

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class TemplateEditDialogClickListener(
    val fragmentRef: TemplateEditFragment,
    val dialogType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (dialogType) {
            0 -> {
                fragmentRef.lifecycleScope.launch {
                    fragmentRef.showEditHtmlDialog()
                }
            }

            else -> {
                fragmentRef.lifecycleScope.launch {
                    fragmentRef.runShowEditConfigDialog()
                }
            }
        }
    }
}
