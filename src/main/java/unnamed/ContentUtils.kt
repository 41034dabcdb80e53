package unnamed

import android.util.Log

object ContentUtils {
    /** Logs prefix + message under tag with the exception. */
    @JvmStatic
    fun logError(prefix: String, message: String?, tag: String, e: Throwable) {
        Log.e(tag, prefix + message, e)
    }
}
