package unnamed

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.belletec.zhujienote.RecordFragment

/** All-day box of the record page's task editor: all-day hides the two time fields. */
class AllDayCheckListener(
    val fragment: RecordFragment,
    val startTimeText: TextView,
    val endTimeText: TextView
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val visibility = if (isChecked) View.GONE else View.VISIBLE
        startTimeText.visibility = visibility
        endTimeText.visibility = visibility
    }
}
