/*
 * Confirms destructive actions from several screens. clickType picks the fragment fragmentRef is
 * cast to and the suspend call launched in its lifecycleScope. Value 0 logs out of
 * CreateUserFragment. Values 1 to 4 and any other value delete a project, a record, a record, a
 * batch of records or a sub-project, in that order. The which argument is not read, so the same
 * action runs for whichever dialog button this listener is attached to.
 */
package com.belletec.zhujienote

import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DeleteConfirmClickListener(
    val fragmentRef: Fragment,
    val clickType: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (clickType) {
            0 -> {
                val frag = fragmentRef as CreateUserFragment
                val progBuilder = androidx.appcompat.app.AlertDialog.Builder(frag.requireContext())
                // The progress view reuses the platform's one-line list item layout and sets its
                // text to the syncing message. The safe call leaves the view blank if that text
                // view is missing.
                val progView = LayoutInflater.from(frag.requireContext()).inflate(android.R.layout.simple_list_item_1, null)
                progView.findViewById<TextView>(android.R.id.text1)?.text = frag.getString(R.string.message_logout_syncing)
                // Non-cancelable progress dialog shown while logging out
                progBuilder.setView(progView)
                progBuilder.setCancelable(false)

                val progDialog = progBuilder.create()
                progDialog.show()

                frag.lifecycleScope.launch {
                    // The open progress dialog is handed to performLogout, since nothing here
                    // dismisses it.
                    frag.performLogout(progDialog)
                }
            }
            1 -> {
                val frag = fragmentRef as EditProjectFragment
                frag.lifecycleScope.launch {
                    frag.deleteProject()
                }
            }
            2 -> {
                val frag = fragmentRef as EditRecordFragment
                frag.lifecycleScope.launch {
                    deleteRecord(frag)
                }
            }
            3 -> {
                val frag = fragmentRef as RecordDetailFragment
                frag.lifecycleScope.launch {
                    frag.deleteRecord()
                }
            }
            4 -> {
                val frag = fragmentRef as RecordFragment
                frag.lifecycleScope.launch {
                    frag.batchDeleteRecords()
                }
            }
            else -> {
                val frag = fragmentRef as SubProjectDetailFragment
                frag.lifecycleScope.launch {
                    deleteSubProject(frag)
                }
            }
        }
    }
}
