/*
 * Reads the scheduled local backup settings: the custom folder as stored, which may be null, and
 * the default type, falling back to "FULL" when unset.
 */
package unnamed

import android.content.Context

/**
 * 当前定时备份配置：(自定义备份目录 URI, 默认备份类型)
 */
object LocalBackupRuntimeConfig {
    fun getCurrentBackupConfig(context: Context): Pair<String?, String> {
        val prefs = PreferencesManager(context, null)
        return Pair(prefs.localBackupCustomPath, prefs.prefs.getString("local_scheduled_backup_default_type", "FULL") ?: "FULL")
    }
}
