package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * appcompat's AlertDialog.Builder with its AlertParams field (`P`, shortened to `params`) in view:
 * what the app sets on [params] is applied to the builder when the dialog is created.
 */
open class AppDialogBuilder(context: Context) : AlertDialog.Builder(context) {
    @JvmField val params = DialogParams(context)

    override fun create(): AlertDialog {
        params.title?.let { setTitle(it) }
        params.message?.let { setMessage(it) }
        (params.view ?: params.customView)?.let { setView(it) }
        params.positiveButtonText?.let { setPositiveButton(it, params.positiveButtonListener) }
        params.negativeButtonText?.let { setNegativeButton(it, params.negativeButtonListener) }
        params.cancelable?.let { setCancelable(it) }
        return super.create()
    }
}

/** The builder under the name login's dialogs use. */
open class AlertDialogBuilder(context: Context) : AppDialogBuilder(context)

/** AlertController.AlertParams: the fields the app sets directly. */
class DialogParams(@JvmField val context: Context) {
    @JvmField var title: CharSequence? = null
    @JvmField var message: CharSequence? = null
    @JvmField var view: View? = null
    @JvmField var customView: View? = null
    @JvmField var cancelable: Boolean? = null
    @JvmField var positiveButtonText: CharSequence? = null
    @JvmField var positiveButtonListener: DialogInterface.OnClickListener? = null
    @JvmField var negativeButtonText: CharSequence? = null
    @JvmField var negativeButtonListener: DialogInterface.OnClickListener? = null
}
