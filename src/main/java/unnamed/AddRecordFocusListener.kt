package unnamed

import android.view.View
import com.belletec.zhujienote.AddRecordFragment

/**
 * Focus changes on the add-record form. kind 0: leaving the duration field applies it to the
 * times; 1 and 2: entering the start or end field opens its picker; 3: entering the sub-project
 * field opens its list.
 */
class AddRecordFocusListener(private val fragment: AddRecordFragment, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> if (!hasFocus) fragment.applyDurationInput()
            1 -> if (hasFocus) RecordFormClickListener(fragment, 8).onClick(view)
            2 -> if (hasFocus) RecordFormClickListener(fragment, 11).onClick(view)
            else -> if (hasFocus) RecordFormClickListener(fragment, 7).onClick(view)
        }
    }
}
