package unnamed

import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.button.MaterialButton

/**
 * View binding of activity_call_record_dialog, filled in by CallRecordDialogActivity.
 */
class CallRecordDialogBinding(
    val root: CoordinatorLayout,
    val cancelButton: MaterialButton,
    val confirmButton: MaterialButton,
    val durationText: TextView,
    val messageText: TextView,
    val phoneText: TextView
)
