package unnamed

import android.content.Context
import android.content.Intent

/** Tells the app's own receivers that time records were added or changed. */
class RecordChangeNotifier(private val context: Context) {
    fun notifyRecordChanged() {
        context.sendBroadcast(Intent(ACTION_RECORD_CHANGED).setPackage(context.packageName))
    }

    companion object {
        const val ACTION_RECORD_CHANGED = "com.belletec.zhujienote.ACTION_RECORD_CHANGED"
    }
}
