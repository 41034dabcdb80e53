package unnamed

import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.belletec.zhujienote.AddProjectFragment
import java.util.Calendar

/**
 * Confirm button of a date picker whose own date listener does nothing: reads the picked day and
 * hands it to the form (kind 0: AddProjectFragment's add-date field).
 */
class ConfirmDateListener(
    val dialog: DatePickerDialog,
    val fragment: Fragment,
    val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface?, which: Int) {
        val picker = dialog.datePicker
        val picked = Calendar.getInstance().apply { set(picker.year, picker.month, picker.dayOfMonth) }
        val frag = fragment as AddProjectFragment
        frag.binding!!.editAddDate.setText(frag.dateFormat.format(picked.time))
    }
}
