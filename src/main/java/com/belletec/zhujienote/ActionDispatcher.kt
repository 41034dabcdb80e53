/*
 * Routes list callbacks from three screens through one two-argument function. actionType picks
 * which fragment fragmentRef is cast to and how p1 and p2 are read. Type 0 treats p1 as a position
 * in an EditRecordFragment's expenses. Type 1 takes a Task and a Boolean from a
 * TaskListDialogFragment. Any other type takes a ReportTemplate and a TemplateAction from a
 * TemplateManagementFragment. Slow work is launched in the fragment's lifecycleScope, so it is
 * cancelled with that lifecycle, and invoke returns Unit at once in every branch.
 */
package com.belletec.zhujienote

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.belletec.zhujienote.data.ReportTemplate
import com.belletec.zhujienote.data.Task
import kotlinx.coroutines.launch
import unnamed.DialogBuilder
import unnamed.BinaryFunction as Function2
import unnamed.TitleHolder

class ActionDispatcher(
    val fragmentRef: Fragment,
    val actionType: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (actionType) {
            0 -> {
                // If fragmentRef is not the fragment type this actionType expects, the cast throws
                // ClassCastException; the same holds for the casts of p1 and p2 in each branch.
                val frag = fragmentRef as EditRecordFragment
                val pos = p1 as Int
                // getOrNull yields null for a position outside the list, for example position 5 in
                // a list of 3, so nothing is launched for it.
                val expense = frag.expenses.getOrNull(pos) as TitleHolder?
                // Ignore positions without an expense or with a non-positive id
                if (expense != null && expense.id > 0) {
                    frag.lifecycleScope.launch {
                        handleExpenseClick(frag, expense)
                    }
                }
                return Unit
            }
            1 -> {
                val frag = fragmentRef as TaskListDialogFragment
                val task = p1 as Task
                val status = p2 as Boolean
                frag.lifecycleScope.launch {
                    // The Boolean from p2 is handed on as the new status together with the task.
                    toggleTaskStatus(status, task, frag)
                }
                return Unit
            }
            else -> {
                val frag = fragmentRef as TemplateManagementFragment
                val tpl = p1 as ReportTemplate
                val mode = p2 as com.belletec.zhujienote.TemplateManagementFragment.TemplateAction
                when (mode) {
                    com.belletec.zhujienote.TemplateManagementFragment.TemplateAction.EDIT -> {
                        // Built-in templates are copied before editing
                        if (!tpl.isCustom) {
                            frag.lifecycleScope.launch {
                                frag.runCopyTemplateToEdit(tpl)
                            }
                        } else {
                            frag.editTemplate(tpl)
                        }
                    }
                    com.belletec.zhujienote.TemplateManagementFragment.TemplateAction.COPY -> {
                        frag.lifecycleScope.launch {
                            frag.runCopyTemplate(tpl)
                        }
                    }
                    com.belletec.zhujienote.TemplateManagementFragment.TemplateAction.DELETE -> {
                        // Built-in templates only get a short toast. Custom ones open a confirm
                        // dialog whose delete button is handled by ConfirmDialogClickListener with
                        // mode 1, while cancel just closes it.
                        if (!tpl.isCustom) {
                            Toast.makeText(frag.requireContext(), frag.getString(R.string.error_template_not_found), Toast.LENGTH_SHORT).show()
                        } else {
                            val delBuilder = DialogBuilder(frag.requireContext())
                            delBuilder.setTitle(frag.getString(R.string.dialog_title_delete_template))
                            delBuilder.setMessage(frag.getString(R.string.dialog_message_delete_template, tpl.name))
                            delBuilder.setPositiveButton(frag.getString(R.string.btn_delete), ConfirmDialogClickListener(frag, tpl, 1))
                            delBuilder.setNegativeButton(frag.getString(R.string.btn_cancel), null)
                            delBuilder.show()
                        }
                    }
                }
                return Unit
            }
        }
    }
}
