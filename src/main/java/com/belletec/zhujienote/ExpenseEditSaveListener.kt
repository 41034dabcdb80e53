/*
 * Dialog button handler that validates an expense edit form before saving it. On click it reads
 * and trims the description, amount and type fields, then checks them in that order. The first
 * failing check shows a short toast and returns, so nothing is saved. When every check passes, it
 * launches saveExpenseEdit on the dialog fragment's lifecycle scope. That call gets the time
 * record, the expense being edited (which may be null) and the parsed values.
 */
package com.belletec.zhujienote

import android.content.DialogInterface
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.belletec.zhujienote.data.Expense
import com.belletec.zhujienote.data.TimeRecord
import kotlinx.coroutines.launch

class ExpenseEditSaveListener(
    private val descriptionInput: TextInputEditText,
    private val amountInput: TextInputEditText,
    private val typeInput: MaterialAutoCompleteTextView,
    private val dialogFragment: RecentExpensesDialog,
    private val timeRecord: TimeRecord,
    private val expense: Expense?
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialogInterface: DialogInterface,
        which: Int
    ) {
        val desc = descriptionInput.text.toString().trim()
        val amountStr = amountInput.text.toString().trim()
        val typeStr = typeInput.text.toString().trim()

        if (desc.isEmpty()) {
            Toast.makeText(
                dialogFragment.requireContext(),
                dialogFragment.getString(R.string.hint_enter_expense_description),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (amountStr.isEmpty()) {
            Toast.makeText(
                dialogFragment.requireContext(),
                dialogFragment.getString(R.string.hint_enter_amount),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Text that does not parse as a number becomes 0.0, so it gets the same invalid-amount
        // toast as zero or a negative value; "abc" and "-3" both stop here, while "12.5" passes.
        val amount = amountStr.toDoubleOrNull() ?: 0.0
        if (amount <= 0) {
            Toast.makeText(
                dialogFragment.requireContext(),
                dialogFragment.getString(R.string.error_invalid_amount),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (typeStr.isEmpty()) {
            Toast.makeText(
                dialogFragment.requireContext(),
                dialogFragment.getString(R.string.hint_select_expense_type),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The save runs in a coroutine tied to the fragment's lifecycle, so it is cancelled if the
        // fragment is destroyed before it finishes.
        dialogFragment.lifecycleScope.launch {
            dialogFragment.saveExpenseEdit(timeRecord, expense, desc, amount, typeStr)
        }
    }
}
