package unnamed

import android.content.DialogInterface
import android.view.View

/** A dialog's own close button (kind 7: the task editor's title bar). */
class DialogCloseListener(val dialog: DialogInterface, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
