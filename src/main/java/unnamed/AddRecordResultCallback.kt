package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.FileProvider
import com.belletec.zhujienote.AddRecordFragment

/**
 * Result of one of the add-record screen's launchers, handed to its expense rows; kind as in
 * deliverPickResult.
 */
class AddRecordResultCallback(private val fragment: AddRecordFragment, private val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        deliverPickResult(fragment.requireContext(), fragment.binding?.recyclerExpenses?.adapter as? ExpenseImageAdapter, kind, result)
    }
}

/**
 * Puts picked or taken receipts into the row that asked for them. kind 0: one picked file becomes
 * the row's cover; 1: a TakePicture result, the photo is the adapter's pendingFile; 2: several
 * picked images; 3: the picks of a row's add-image/add-file buttons, appended.
 */
fun deliverPickResult(context: Context, adapter: ExpenseImageAdapter?, kind: Int, result: Any?) {
    if (adapter == null) return
    if (kind == 1) {
        val file = adapter.pendingFile
        adapter.addPickedUri(
            if (result == true && file != null) FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file) else null
        )
        return
    }
    val data = (result as? ActivityResult)?.takeIf { it.resultCode == Activity.RESULT_OK }?.data
    val uris = ArrayList<Uri>()
    data?.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
    if (uris.isEmpty()) data?.data?.let { uris.add(it) }
    when (kind) {
        0 -> uris.firstOrNull()?.let { adapter.setPrimaryUri(it) }
        2 -> adapter.addPickedUris(uris)
        else -> adapter.appendPickedUris(uris)
    }
}
