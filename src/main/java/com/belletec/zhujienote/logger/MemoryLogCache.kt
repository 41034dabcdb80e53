/*
 * Keeps log entries in a bounded in-memory list, oldest first, with every operation synchronized
 * on that list.
 */
package com.belletec.zhujienote.logger

class MemoryLogCache(private val maxSize: Int = 1000) : LogCache {
    private val logs = mutableListOf<AndroidLogEntry>()

    override fun addLog(log: AndroidLogEntry) {
        synchronized(logs) {
            logs.add(log)
            // 超过最大容量时删除最旧的日志
            while (logs.size > maxSize) {
                // With maxSize 3 and three stored entries, adding a fourth removes index 0 and
                // leaves the newest three.
                logs.removeAt(0)
            }
        }
    }

    override fun getLogs(count: Int): List<AndroidLogEntry> {
        synchronized(logs) {
            // take copies the first count entries, so callers get the oldest entries in a list
            // that later changes to the cache do not affect.
            return logs.take(count)
        }
    }

    override fun getAllLogs(): List<AndroidLogEntry> {
        synchronized(logs) {
            return logs.toList()
        }
    }

    override fun removeLogs(logsToRemove: List<AndroidLogEntry>) {
        synchronized(logs) {
            // A set makes each membership check a hash lookup instead of a scan of the list.
            logs.removeAll(logsToRemove.toSet())
        }
    }

    override fun size(): Int {
        synchronized(logs) {
            return logs.size
        }
    }

    override fun clear() {
        synchronized(logs) {
            logs.clear()
        }
    }
}
