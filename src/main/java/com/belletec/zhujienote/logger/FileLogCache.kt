package com.belletec.zhujienote.logger

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

/**
 * 文件日志缓存实现，将日志保存为 JSON 文件。
 * 
 * 该类负责：
 * 1. 将日志条目持久化到本地文件
 * 2. 管理日志条目的增删查
 * 3. 控制日志数量不超过最大限制
 * 4. 提供日志文件的路径获取
 * 
 * @property context Android 上下文，用于获取文件目录
 * @property maxSize 最大缓存日志数量
 * @property fileName 日志文件名
 */
// Every file access is synchronized: LokiLogger adds from the caller's thread while uploads remove
// on the IO dispatcher, and each call reads and rewrites the whole file.
class FileLogCache(
    private val context: Context,
    private val maxSize: Int = 1000,
    private val fileName: String = "loki_logs.json"
) : LogCache {
    private val gson = Gson()
    
    /**
     * 日志文件对象。
     * 存储在应用的私有文件目录中。
     */
    private val file: File = File(context.filesDir, fileName)

    /**
     * 保存日志列表到文件。
     * 
     * @param[logs] 要保存的日志列表
     * @note 使用 JSON 格式存储，失败时只记录错误
     */
    @Synchronized
    private fun saveLogs(logs: List<AndroidLogEntry>) {
        try {
            val json = gson.toJson(logs)
            file.writeText(json)
        } catch (e: Exception) {
            Log.e("FileLogCache", "保存日志失败", e)
        }
    }

    /**
     * 添加新的日志条目。
     * 
     * @param[log] 要添加的日志条目
     * @note 如果日志数量超过最大限制，会自动删除最旧的日志
     */
    @Synchronized
    override fun addLog(log: AndroidLogEntry) {
        val logs = getAllLogs().toMutableList()
        logs.add(log)
        // Entries are appended, so index 0 is oldest: 1000 stored plus one gives 1001, trimmed
        // back to 1000.
        while (logs.size > maxSize) {
            logs.removeAt(0)
        }
        saveLogs(logs)
    }

    /**
     * 获取最新的指定数量的日志。
     * 
     * @param[count] 要获取的日志数量
     * @return List<AndroidLogEntry> 日志列表
     */
    @Synchronized
    override fun getLogs(count: Int): List<AndroidLogEntry> {
        return getAllLogs().takeLast(count)
    }

    /**
     * 移除指定的日志列表。
     * 
     * @param[logsToRemove] 要移除的日志列表
     */
    @Synchronized
    override fun removeLogs(logsToRemove: List<AndroidLogEntry>) {
        val logs = getAllLogs().toMutableList()
        // Every stored entry equal to any given one is removed, including repeats.
        logs.removeAll(logsToRemove.toSet())
        saveLogs(logs)
    }

    /**
     * 清空所有日志。
     * 
     * @note 直接删除日志文件
     */
    @Synchronized
    override fun clear() {
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * 获取当前缓存的日志数量。
     * 
     * @return Int 日志数量
     */
    @Synchronized
    override fun size(): Int = getAllLogs().size

    /**
     * 获取所有日志条目。
     * 
     * @return List<AndroidLogEntry> 完整的日志列表
     * @note 会过滤掉无效的日志条目
     */
    @Synchronized
    override fun getAllLogs(): List<AndroidLogEntry> {
        if (!file.exists()) return emptyList()
        return try {
            val json = file.readText()
            val type = object : TypeToken<List<AndroidLogEntry>>() {}.type
            // Gson yields null for empty file content, which is treated as no logs.
            val logs: List<AndroidLogEntry> = gson.fromJson(json, type) ?: emptyList()
            // Invalid entries are dropped here and vanish from the file on the next save.
            logs.filter { it.isValid() }
        } catch (e: Exception) {
            // A malformed or unreadable file reads as empty, so the next addLog overwrites it with
            // just the new entry.
            Log.e("FileLogCache", "读取日志文件失败", e)
            emptyList()
        }
    }

    /**
     * 获取日志文件的绝对路径。
     * 
     * @return String 日志文件的完整路径
     */
    fun getLogFilePath(): String = file.absolutePath
}
