package unnamed

import android.view.View

/** Takes a click and does nothing with it (the checkbox reports through its checked listener). */
class NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
