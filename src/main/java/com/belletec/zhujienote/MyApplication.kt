/*
 * Prepares app-wide services when the process starts and tracks whether any activity is visible.
 * onCreate runs in order: it registers lifecycle callbacks, initializes ServerConfig, builds a
 * LogConfig from the package version and debuggable flag, installs a crash handler and publishes
 * one launcher shortcut. Logger and shortcut failures are logged and swallowed, so startup still
 * continues. A started-activity counter drives isForeground and logs foreground and background
 * events, but only once the logger has been initialized.
 */
package com.belletec.zhujienote

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Log

import com.belletec.zhujienote.config.ServerConfig
import com.belletec.zhujienote.logger.CrashHandler
import com.belletec.zhujienote.logger.LogConfig
import com.belletec.zhujienote.logger.LokiConfig
import com.belletec.zhujienote.logger.LokiLogger

/**
 * 应用程序入口类
 * 用于初始化 LokiLogger 和全局配置
 */
class MyApplication : Application(), Application.ActivityLifecycleCallbacks {
    
    /**
     * 当前应用前后台状态
     */
    internal var isForeground = false
    /**
     * Counts activities between onStart and onStop, for example A started (1, foreground), B
     * started (2), A stopped (1), B stopped (0, background); Android starts the next activity
     * before stopping the previous one, so switching screens never reaches zero.
     */
    private var startedActivityCount = 0

    override fun onCreate() {
        super.onCreate()

        // Registered first, so activities started during the rest of startup are still counted.
        registerActivityLifecycleCallbacks(this)

        ServerConfig.init(this)
        
        try {
            // 通过 PackageManager 获取应用版本信息
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            // versionName can be null, so "1.0.0" is used instead.
            val appVersion: String = packageInfo.versionName ?: "1.0.0"
            // longVersionCode exists only from API 28; toInt keeps its low 32 bits, which hold the
            // plain versionCode.
            val appCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toInt()
            } else {
                packageInfo.versionCode
            }
            
            // 检查是否为 debug 版本（从 ApplicationInfo 判断）
            val applicationInfo = packageManager.getApplicationInfo(
                packageName, 0
            )
            // Tests the debuggable bit in the flags mask; the result picks the minimum log level
            // and is reported in the startup event.
            val isDebug = (applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
            
            // 配置 LokiLogger
            // 根据调试状态设置日志级别
            val lokiConfig = LogConfig(
                LokiConfig.INSTANCE.getBASE_URL(),  // 服务器地址
                LokiConfig.INSTANCE.getAPP_ID(),     // 应用标识（从配置类统一管理）
                appVersion,        // 应用版本
                appCode,              // 版本号编码
                true,           // 启用控制台日志（便于开发调试）
                LokiConfig.INSTANCE.getMinLogLevel(isDebug),  // 根据版本自动设置日志级别
                50,
                30000L,
                1000,
                false,
                3,
                5000L,
                true,
                LokiConfig.INSTANCE.getAPI_KEY()  // 认证密钥（从配置类统一管理）
            )

            // Initialization must come before the getInstance call below.
            LokiLogger.initialize(lokiConfig, this)

            LokiLogger.getInstance().info(
                "应用启动",
                mapOf("module" to "app", "action" to "start"),
                mapOf(
                    "versionName" to appVersion,
                    "versionCode" to appCode,
                    "isDebug" to isDebug
                )
            )

        } catch (e: PackageManager.NameNotFoundException) {
            // Only a missing package ends up here; it retries with a fixed version of "1.0.0",
            // code 1 and the non-debug log level.
            Log.e("MyApplication", "无法获取应用包信息，使用默认配置初始化LokiLogger", e)
            try {
                val fallbackConfig = LogConfig(
                    LokiConfig.INSTANCE.getBASE_URL(),
                    LokiConfig.INSTANCE.getAPP_ID(),
                    "1.0.0",
                    1,
                    true,
                    LokiConfig.INSTANCE.getMinLogLevel(false),
                    50,
                    30000L,
                    1000,
                    false,
                    3,
                    5000L,
                    true,
                    LokiConfig.INSTANCE.getAPI_KEY()
                )
                LokiLogger.initialize(fallbackConfig, this)
            } catch (e2: Exception) {
                Log.e("MyApplication", "使用默认配置初始化LokiLogger也失败", e2)
            }
        } catch (e: Exception) {
            // Any other failure leaves the logger uninitialized, which is why the lifecycle
            // callbacks check isInitialized before logging.
            Log.e("MyApplication", "初始化LokiLogger失败", e)
        }
        
        // 安装崩溃处理器
        val crashHandler = CrashHandler()
        // Installed whatever happened to the logger, and it replaces the default handler for every
        // thread.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        
        // 创建动态Shortcut
        try {
            // 获取ShortcutManager，可能为null
            val shortcutManager = this.getSystemService(ShortcutManager::class.java)
            // getSystemService can return null here, so the shortcut is skipped and the miss is
            // logged.
            if (shortcutManager != null) {
                val intent = Intent(this, MainActivity::class.java).apply {
                    // This action string marks intents that come from the shortcut.
                    action = "com.belletec.zhujienote.ACTION_TIME_POINT_SHORTCUT"
                }
                
                val shortcut = ShortcutInfo.Builder(this, "time_point_shortcut")
                    .setShortLabel(getString(R.string.shortcut_time_point_short_label))
                    .setLongLabel(getString(R.string.shortcut_time_point_long_label))
                    .setIcon(Icon.createWithResource(this, R.mipmap.ic_launcher))
                    .setIntent(intent)
                    .build()
                
                // Assigning the list replaces all dynamic shortcuts, so repeated launches leave
                // exactly one shortcut under this id instead of duplicates.
                shortcutManager.dynamicShortcuts = listOf(shortcut)
            } else {
                // 记录系统服务缺失，避免空指针导致应用崩溃
                Log.e("MyApplication", "无法获取ShortcutManager")
            }
        } catch (e: Exception) {
            // Any shortcut error is logged and ignored so that startup finishes.
            Log.e("MyApplication", "创建动态Shortcut失败", e)
            // 静默失败，不影响应用启动
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // 不需要实现
    }

    override fun onActivityStarted(activity: Activity) {
        // Only the change from zero to one counts as entering the foreground.
        startedActivityCount++
        if (startedActivityCount == 1) {
            // 应用处于前台
            isForeground = true
            if (LokiLogger.isInitialized()) {
                LokiLogger.getInstance().info(
                    "应用进入前台",
                    mapOf("module" to "app", "action" to "foreground"),
                    mapOf("activityName" to activity.javaClass.simpleName)
                )
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // 不需要实现
    }

    override fun onActivityPaused(activity: Activity) {
        // 不需要实现
    }

    override fun onActivityStopped(activity: Activity) {
        // Using <= 0 rather than == 0 also treats a count that drops below zero as background.
        startedActivityCount--
        if (startedActivityCount <= 0) {
            // 应用进入后台
            isForeground = false
            // Without this guard, a failed initialization would make logging here fail.
            if (LokiLogger.isInitialized()) {
                LokiLogger.getInstance().info(
                    "应用进入后台",
                    mapOf("module" to "app", "action" to "background"),
                    mapOf("activityName" to activity.javaClass.simpleName)
                )
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // 不需要实现
    }

    override fun onActivityDestroyed(activity: Activity) {
        // 不需要实现
    }
}
