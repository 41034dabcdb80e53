/*
 * Recolors the add-record form's duration field after every edit, grey for a zero value and black
 * otherwise. Only afterTextChanged does anything; the other two callbacks are empty.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.belletec.zhujienote.AddRecordFragment
import com.belletec.zhujienote.R

/** The duration field shows a zero in grey and any other value in black. */
class AddRecordTextWatcher(private val fragment: AddRecordFragment, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Empty, non-numeric or out-of-Int text gives null from toIntOrNull, so it stays black,
        // while " 0" or "00" trims and parses to 0 and turns grey.
        val color = if (s?.toString()?.trim()?.toIntOrNull() == 0) R.color.slate_500 else android.R.color.black
        // If binding is null the safe call stops before its argument is evaluated, so
        // requireContext is not reached.
        fragment.binding?.editDurationMinutes?.setTextColor(fragment.requireContext().getColor(color))
    }
}
