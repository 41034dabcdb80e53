@file:JvmName("DurationFormat")

package unnamed

import android.content.Context
import java.util.Locale

/*
 * Duration texts, following the user's time display unit ("hour" or minutes). The same rules stand
 * in MiscUtils (formatDurationShort, formatDurationValue, formatDuration, isHourUnit), which does
 * not compile (it also holds unrelated library code).
 */

/** The signed-in user's preferences, as MiscUtils.loadLoginState reads them. */
private fun userPreferences(context: Context): PreferencesManager =
    PreferencesManager(context.applicationContext, LoginStateStore(context.applicationContext).userId)

fun isHourUnit(context: Context): Boolean = userPreferences(context).getTimeDisplayUnit() == "hour"

/** 90 minutes: "1.5 h" in hour mode, else "90 分钟". */
fun formatDurationShort(context: Context, minutes: Double): String =
    if (isHourUnit(context)) String.format(Locale.getDefault(), "%.1f h", minutes / 60.0)
    else String.format(Locale.getDefault(), "%d 分钟", minutes.toInt())

/** The number alone: "1.5" in hour mode, else "90". */
fun formatDurationNumber(context: Context, minutes: Double): String =
    if (isHourUnit(context)) String.format(Locale.getDefault(), "%.1f", minutes / 60.0)
    else String.format(Locale.getDefault(), "%d", minutes.toInt())

/** "1.5 小时" in hour mode, else "90 分钟". */
fun formatDurationLong(context: Context, minutes: Double): String =
    if (isHourUnit(context)) String.format(Locale.getDefault(), "%.1f 小时", minutes / 60.0)
    else String.format(Locale.getDefault(), "%d 分钟", minutes.toInt())
