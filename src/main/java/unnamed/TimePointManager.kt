package unnamed

import android.content.Context

/**
 * The one stored time-point start, shared by the launcher shortcut (TimePointReceiver), the home
 * screen widget and MainActivity: set on the first tap, read and cleared on the second.
 */
class TimePointManager(@JvmField val context: Context) {
    private val prefs = context.getSharedPreferences("time_point_preferences", Context.MODE_PRIVATE)

    fun hasStartTime(): Boolean = prefs.contains("start_time")

    fun getStartTime(): Long? = if (hasStartTime()) prefs.getLong("start_time", 0L) else null

    fun saveStartTime(startTime: Long) {
        prefs.edit().putLong("start_time", startTime).apply()
    }

    fun clear() {
        prefs.edit().remove("start_time").apply()
    }
}
