package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** The same contracts under their other shortened name. */
typealias p4 = ContentPickContract

/**
 * The app's activity-result contracts, told apart by kind as in the shortened build: kind 1 is
 * StartActivityForResult (result: ActivityResult), kind 2 is TakePicture (input: the output Uri,
 * result: Boolean). Launchers also pass a MIME type (GetContent's intent) or MIME types
 * (OpenDocument's intent) instead of an Intent.
 */
class ContentPickContract(val kind: Int) : ActivityResultContract<Any?, Any?>() {

    override fun createIntent(context: Context, input: Any?): Intent = when (input) {
        is Uri -> ActivityResultContracts.TakePicture().createIntent(context, input)
        is String -> ActivityResultContracts.GetContent().createIntent(context, input)
        is Array<*> -> ActivityResultContracts.OpenDocument().createIntent(context, input.map { it.toString() }.toTypedArray())
        else -> ActivityResultContracts.StartActivityForResult().createIntent(context, input as Intent)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? =
        if (kind == 2) ActivityResultContracts.TakePicture().parseResult(resultCode, intent)
        else ActivityResultContracts.StartActivityForResult().parseResult(resultCode, intent)
}
