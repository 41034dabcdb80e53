/*
 * Runs a two-tap time-point recorder driven by a broadcast. The first matching broadcast stores a
 * start time, rounded down to the minute, through TimePointManager and switches the launcher
 * shortcut to its clicked labels and red icon. The second reads and clears that start time,
 * restores the shortcut, and opens MainActivity with start and end times. Whether a tap starts or
 * ends a span depends only on whether TimePointManager holds a start time, so that stored value is
 * the only state carried between taps.
 */
package com.belletec.zhujienote.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.belletec.zhujienote.MainActivity
import com.belletec.zhujienote.R
import com.belletec.zhujienote.logger.LokiLogger
import java.util.Calendar
import unnamed.TimePointManager

/**
 * 时间打点广播接收器
 * 
 * 接收快捷方式的广播，执行时间打点逻辑：
 * - 第一次点击：保存开始时间，更新快捷方式标签
 * - 第二次点击：清除开始时间，更新快捷方式标签，携带起止时间打开主界面
 */
class TimePointReceiver : BroadcastReceiver() {
    
    companion object {
        private const val TAG = "TimePointReceiver"
        
        /**
         * 更新快捷方式标签
         */
        private fun updateTimePointShortcut(context: Context, isRecording: Boolean) {
            // Any exception while building or updating the shortcut is logged and dropped, so a
            // shortcut failure never interrupts the recording flow in onReceive.
            try {
                // Returns quietly when the system gives no ShortcutManager, leaving the shortcut
                // unchanged.
                val shortcutManager = ContextCompat.getSystemService<ShortcutManager>(context, ShortcutManager::class.java) ?: return
                
                // 创建Shortcut点击后的跳转Intent
                val launchIntent = Intent(context, MainActivity::class.java).apply {
                    // Tapping the shortcut opens MainActivity with this action; it does not
                    // broadcast to this receiver directly.
                    action = "com.belletec.zhujienote.ACTION_TIME_POINT_SHORTCUT"
                }
                
                // 根据状态更新Shortcut标签
                val shortcutInfo = ShortcutInfo.Builder(context, "time_point_shortcut")
                    .setShortLabel(
                        if (isRecording) {
                            context.getString(R.string.shortcut_time_point_short_label_clicked)
                        } else {
                            context.getString(R.string.shortcut_time_point_short_label)
                        }
                    )
                    .setLongLabel(
                        if (isRecording) {
                            context.getString(R.string.shortcut_time_point_long_label_clicked)
                        } else {
                            context.getString(R.string.shortcut_time_point_long_label)
                        }
                    )
                    .setIcon(
                        Icon.createWithResource(
                            context,
                            if (isRecording) R.drawable.ic_shortcut_time_point_red else R.mipmap.ic_launcher
                        )
                    )
                    .setIntent(launchIntent)
                    .build()
                
                // updateShortcuts changes only a shortcut already published under the id
                // "time_point_shortcut"; it does not create one.
                shortcutManager.updateShortcuts(listOf(shortcutInfo))
            } catch (e: Exception) {
                Log.e(TAG, "更新Shortcut标签失败", e)
            }
        }
    }
    
    override fun onReceive(context: Context, intent: Intent?) {
        // Broadcasts with any other action, or a null intent, are ignored.
        if (intent?.action == "com.belletec.zhujienote.ACTION_TIME_POINT_RECEIVER") {
            val preferenceHolder = TimePointManager(context)
            
            // 获取当前时间（去掉秒和毫秒）
            val currentTime = System.currentTimeMillis()
            // Seconds and milliseconds are zeroed, so a tap at 09:41:37.250 is stored as
            // 09:41:00.000 and both ends of a span fall on whole minutes.
            val calendar = Calendar.getInstance().apply {
                timeInMillis = currentTime
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val timePointTime = calendar.timeInMillis
            
            // True means this tap ends the span; false means it starts one.
            val isRecording = preferenceHolder.hasStartTime()
            
            // Relies on hasStartTime() implying a saved start time; the start time is read before
            // clear() wipes it.
            if (isRecording) {
                // 第二次点击：携带起止时间跳转
                // 先获取开始时间（在清除之前）
                val startTime = preferenceHolder.getStartTime()!!
                
                // 清除已保存的开始时间，取消记录状态
                preferenceHolder.clear()
                
                // Restores the idle labels and launcher icon so the shortcut matches the cleared
                // state.
                updateTimePointShortcut(context, false)
                
                // 跳转到主界面
                val intent = Intent(context, MainActivity::class.java).apply {
                    action = "com.belletec.zhujienote.ACTION_TIME_POINT"
                    // Both extras are Long epoch milliseconds; the end time is this tap's rounded
                    // time.
                    putExtra("startTime", startTime)
                    putExtra("endTime", timePointTime)
                    // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP
                    // closes activities above an existing MainActivity in its task instead of
                    // stacking another.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                
                context.startActivity(intent)
                
                // 记录日志 - 结束打点
                if (LokiLogger.isInitialized()) {
                    // Logging is skipped entirely when LokiLogger is not initialized.
                    val logger = LokiLogger.getInstance()
                    // Duration is logged in minutes: a start of 09:00 and an end of 09:45 give
                    // 2,700,000 ms / 1000 / 60 = 45.0.
                    logger.info(
                        "时间打点操作（第二次点击）",
                        mapOf(
                            "module" to "time_point",
                            "action" to "point_second_click",
                            "screen" to "TimePointReceiver"
                        ),
                        mapOf(
                            "duration" to ((timePointTime - startTime) / 1000.0 / 60.0), // 分钟
                            "creationMethod" to "time_point"
                        )
                    )
                }
                
                android.widget.Toast.makeText(
                    context,
                    context.getString(R.string.toast_time_point_end_recorded),
                    android.widget.Toast.LENGTH_SHORT
                ).show()
            } else {
                // 第一次点击：保存开始时间
                preferenceHolder.saveStartTime(timePointTime)
                // Switches to the clicked labels and red icon so the pending span is visible on
                // the shortcut until the second tap.
                updateTimePointShortcut(context, true)
                
                android.widget.Toast.makeText(
                    context,
                    context.getString(R.string.toast_time_point_start_recorded),
                    android.widget.Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
