/*
 * Writes a changed category onto one stored expense of the record being edited, reporting any
 * failure with a toast.
 */
package com.belletec.zhujienote

import android.widget.Toast
import unnamed.TitleHolder

/**
 * 更新单条消费明细的备注信息。
 */
suspend fun EditRecordFragment.updateExpenseNote(item: TitleHolder) {
    try {
        val expenses = database.expenseDao().getExpensesByRecordId(recordId)
        // Returns silently, with no update and no toast, when no expense of this record has the
        // item's id.
        val expense = expenses.firstOrNull { it.id == item.id } ?: return
        // A null category keeps the current type, so the row is rewritten unchanged.
        val updatedExpense = expense.copy(expenseType = item.category ?: expense.expenseType)
        database.expenseDao().updateExpense(updatedExpense)
    } catch (e: Exception) {
        e.printStackTrace()
        // The toast shows an empty message detail when the exception has no message.
        Toast.makeText(requireContext(), getString(R.string.error_save_failed, e.message ?: ""), Toast.LENGTH_SHORT).show()
    }
}

/** An expense row's category changed (ActionDispatcher type 0): stores it at once. */
suspend fun handleExpenseClick(fragment: EditRecordFragment, item: TitleHolder) = fragment.updateExpenseNote(item)
