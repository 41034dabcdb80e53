/*
 * Turns a home-screen button into a two-tap timer: the first tap saves a start time rounded down
 * to the minute, and the second reads it back, clears it and opens MainActivity with both times.
 * The start time kept by TimePointManager is the only state shared between taps and between widget
 * instances, and updateWidget reads it to pick the button text and background. Every tap comes
 * back to this provider as an ACTION_REFRESH broadcast in onReceive, which changes the stored
 * state first and then redraws every instance through updateAllWidgets so that all of them agree.
 */
package com.belletec.zhujienote.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.Toast
import com.belletec.zhujienote.MainActivity
import com.belletec.zhujienote.R
import com.belletec.zhujienote.logger.LokiLogger
import unnamed.TimePointManager
import java.util.Calendar

/**
 * 时间打点小组件
 * 功能：点击第一次记录开始时间并显示Toast；再次点击记录结束时间并打开应用
 */
class TimePointWidget : AppWidgetProvider() {

    companion object {
        /**
         * 更新所有小组件
         */
        fun updateAllWidgets(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, TimePointWidget::class.java)
            // Lists every placed instance of this provider; with none on the home screen the array
            // is empty and the loop does nothing.
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
            
            for (appWidgetId in appWidgetIds) {
                updateWidget(context, appWidgetManager, appWidgetId)
            }
        }

        /**
         * 更新单个小组件
         */
        fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            // A new RemoteViews is built on each call and replaces the instance's whole view, so
            // the label, the background and the click action are all set again every time.
            val views = RemoteViews(context.packageName, R.layout.widget_time_point)

            // 检查是否已开始打点
            val preferences = TimePointManager(context)
            val isStarted = preferences.hasStartTime()

            // 设置按钮的文本和背景
            if (isStarted) {
                views.setTextViewText(R.id.btn_time_point, context.getString(R.string.widget_time_point_button_text_clicked))
                views.setInt(R.id.btn_time_point, "setBackgroundResource", R.drawable.btn_time_point_clicked)
            } else {
                views.setTextViewText(R.id.btn_time_point, context.getString(R.string.widget_time_point_button_text))
                views.setInt(R.id.btn_time_point, "setBackgroundResource", R.drawable.btn_time_point_normal)
            }

            // 设置点击事件
            val intent = Intent(context, TimePointWidget::class.java).apply {
                // onReceive matches this same action string, so changing one without the other
                // leaves the button doing nothing.
                action = "com.belletec.zhujienote.widget.ACTION_REFRESH"
            }
            // Request code 0 and an identical intent for every instance yield one shared
            // PendingIntent, so the broadcast does not say which widget was tapped; onReceive
            // works only on the global state, so it does not need to know.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            views.setOnClickPendingIntent(R.id.btn_time_point, pendingIntent)

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        if (context == null || intent == null) return

        if (intent.action == "com.belletec.zhujienote.widget.ACTION_REFRESH") {
            val preferences = TimePointManager(context)
            // 时间对齐到当前分钟
            val nowMillis = System.currentTimeMillis()
            // Drops seconds and milliseconds, so 10:42:37.512 becomes 10:42:00.000; this one
            // rounded value is saved as the start on the first tap and used as the end on the
            // second.
            val cal = Calendar.getInstance().apply {
                timeInMillis = nowMillis
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val alignedEndTime = cal.timeInMillis

            // Clears the state before redrawing so every widget shows the normal button again. The
            // !! assumes hasStartTime() being true means getStartTime() is non-null, and it throws
            // otherwise.
            if (preferences.hasStartTime()) {
                // 第二次点击：记录结束时间（对齐到当前分钟）
                val startTime = preferences.getStartTime()!!
                
                // 清空打点状态
                preferences.clear()
                
                // 刷新所有小组件显示
                updateAllWidgets(context)
                
                // 打开应用，携带开始、结束时间
                val openAppIntent = Intent(context, MainActivity::class.java).apply {
                    action = "com.belletec.zhujienote.ACTION_TIME_POINT"
                    putExtra("startTime", startTime)
                    putExtra("endTime", alignedEndTime)
                    // NEW_TASK is required because a receiver's context has no activity task;
                    // CLEAR_TOP removes activities above an existing MainActivity instead of
                    // stacking a new one.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                context.startActivity(openAppIntent)
                
                // 记录日志
                if (com.belletec.zhujienote.logger.LokiLogger.isInitialized()) {
                    // duration is in minutes: a start of 10:00 and an end of 10:45 give 2,700,000
                    // ms / 1000 / 60 = 45.0.
                    com.belletec.zhujienote.logger.LokiLogger.getInstance().info(
                        "Widget时间打点操作（第二次点击）",
                        mapOf(
                            "module" to "time_point",
                            "action" to "widget_point_second_click",
                            "screen" to "TimePointWidget"
                        ),
                        mapOf(
                            "duration" to ((alignedEndTime - startTime) / 1000.0 / 60.0),
                            "creationMethod" to "time_point"
                        )
                    )
                }
                
                // 显示Toast提示
                Toast.makeText(
                    context,
                    context.getString(R.string.toast_time_point_end_recorded),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // 第一次点击：记录开始时间（对齐到当前分钟）
                preferences.saveStartTime(alignedEndTime)
                
                // 刷新所有小组件显示
                updateAllWidgets(context)
                
                // 显示Toast提示
                Toast.makeText(
                    context,
                    context.getString(R.string.toast_time_point_start_recorded),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Called by the system when instances are placed or due for update; it only redraws from
     * stored state and records no time.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // 更新所有小部件实例
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

}
