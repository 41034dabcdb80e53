package com.belletec.zhujienote

import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.belletec.zhujienote.data.ReportTemplate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import androidx.appcompat.app.AlertDialog

// Shared click listener; actionType selects which pair of references is used
class MultiActionClickListener(
    val ref0: Any,
    val ref1: Any,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                // ref0 and ref1 must match actionType. Type 0 expects CreateUserFragment and
                // AlertDialog, type 1 expects RecentExpensesDialog and Uri, and any other type
                // expects TemplateAdapter and ReportTemplate. A mismatch throws
                // ClassCastException.
                val frag = ref0 as CreateUserFragment
                val dlg = ref1 as AlertDialog
                frag.lifecycleScope.launch {
                    try {
                        removeAvatar(frag)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(frag.requireContext(), frag.getString(R.string.error_remove_avatar, e.message ?: ""), Toast.LENGTH_SHORT).show()
                    }
                }
                // Dismissed right after launching the removal, without waiting for it to finish.
                dlg.dismiss()
            }
            1 -> {
                val frag = ref0 as RecentExpensesDialog
                val uri = ref1 as Uri
                frag.lifecycleScope.launch {
                    showSharedFileThumbnails(frag, uri)
                }
            }
            else -> {
                val adap = ref0 as TemplateAdapter
                val meta = ref1 as ReportTemplate
                // Always requests EDIT, whatever the template.
                adap.listener.invoke(meta, com.belletec.zhujienote.TemplateManagementFragment.TemplateAction.EDIT)
            }
        }
    }
}
