package com.belletec.zhujienote

import unnamed.TitleHolder

/**
 * 更新单条消费明细的备注信息。
 */
suspend fun EditRecordFragment.updateExpenseNote(item: TitleHolder) {
    try {
        val expenses = database.expenseDao().getExpensesByRecordId(recordId)
        // An id outside this record's expenses returns silently, changing nothing.
        val expense = expenses.firstOrNull { it.id == item.expenseId } ?: return
        // The copy keeps every other stored field.
        val updatedExpense = expense.copy(note = item.note)
        database.expenseDao().updateExpense(updatedExpense)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
