/*
 * In-memory map from source to its latest LocalBackupHistory; each record replaces the previous
 * one and nothing is persisted.
 */
package com.belletec.zhujienote

import com.belletec.zhujienote.data.LocalBackupHistory

/**
 * 最近一次备份记录（按来源，如 "LOCAL"），供后台通知显示路径
 */
object BackupLogManager {
    private val latest = mutableMapOf<String, LocalBackupHistory>()

    fun record(source: String, history: LocalBackupHistory) {
        latest[source] = history
    }

    fun getLatestLog(source: String): LocalBackupHistory? = latest[source]
}
