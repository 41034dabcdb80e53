package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belletec.zhujienote.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText

/** The views of one item_expense_edit row. */
class ExpenseEditHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleInput: TextInputEditText = view.findViewById(R.id.edit_expense_description)
    val amountInput: TextInputEditText = view.findViewById(R.id.edit_expense_amount)
    val categoryInput: MaterialAutoCompleteTextView = view.findViewById(R.id.edit_expense_type)
    val categoryLayout: LinearLayout = view.findViewById(R.id.layout_expense_type_buttons)
    val thumbnails: LinearLayout = view.findViewById(R.id.layout_thumbnails)
    val addPhotoButton: MaterialButton = view.findViewById(R.id.btn_add_image)
    val addFileButton: MaterialButton = view.findViewById(R.id.btn_add_pdf)
    val emptyHint: TextView = view.findViewById(R.id.text_no_receipts)
}
