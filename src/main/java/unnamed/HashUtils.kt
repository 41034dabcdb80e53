package unnamed

import android.util.Log
import java.util.Calendar

object HashUtils {
    /** Sets two calendar fields and returns the calendar's time in milliseconds. */
    @JvmStatic
    fun calendarMillis(calendar: Calendar, field1: Int, value1: Int, field2: Int, value2: Int): Long {
        calendar.set(field1, value1)
        calendar.set(field2, value2)
        return calendar.timeInMillis
    }

    @JvmStatic
    fun logError(prefix: String, suffix: String?, tag: String) {
        Log.e(tag, prefix + suffix)
    }

    @JvmStatic
    fun logWarning(prefix: String, suffix: String?, tag: String) {
        Log.w(tag, prefix + suffix)
    }

    /** Folds the hash of [value] into [hash] and multiplies by [multiplier]: one step of a field-by-field hashCode. */
    @JvmStatic
    fun mixFloat(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun concat(prefix: String, value: String, suffix: String): String = prefix + value + suffix

    @JvmStatic
    fun mixInt(value: Int, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun mixLong(value: Long, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}
