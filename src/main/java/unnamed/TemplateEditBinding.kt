package unnamed

import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout

/** View binding of fragment_template_edit (written by hand: no view-binding generation runs). */
class TemplateEditBinding(
    val root: CoordinatorLayout,
    val editNameButton: ImageButton,
    val editConfigLayout: LinearLayout,
    val editHtmlLayout: LinearLayout,
    val templateIdText: TextView,
    val templateNameText: TextView
)
