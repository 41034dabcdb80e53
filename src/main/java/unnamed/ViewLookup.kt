package unnamed

import android.view.View
import androidx.viewbinding.ViewBindings

/** ViewBindings.findChildViewById under its shortened name, typed View for the callers' casts. */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}
