package com.belletec.zhujienote.logger

/**
 * 日志缓存接口，定义日志存储的基本操作。
 * 
 * 该接口规定了日志缓存的基本操作，包括添加、获取、移除和清空日志等功能。
 * 不同的实现类可以采用不同的存储方式（如内存、文件、数据库等）。
 */
interface LogCache {
    /**
     * 添加一条新的日志到缓存中。
     * 
     * @param[log] 要添加的日志条目
     */
    fun addLog(log: AndroidLogEntry)
    
    /**
     * 获取最新的指定数量的日志。
     * 
     * @param[count] 要获取的日志数量
     * @return List<AndroidLogEntry> 日志列表，从旧到新排序
     */
    fun getLogs(count: Int): List<AndroidLogEntry>
    
    /**
     * 移除指定的日志列表。
     * 
     * @param[logs] 要移除的日志列表
     */
    fun removeLogs(logs: List<AndroidLogEntry>)
    
    /**
     * 清空所有日志。
     */
    fun clear()
    
    /**
     * 获取当前日志缓存中的日志数量。
     * 
     * @return Int 日志数量
     */
    fun size(): Int
    
    /**
     * 获取所有日志。
     * 
     * @return List<AndroidLogEntry> 日志列表，从旧到新排序
     */
    fun getAllLogs(): List<AndroidLogEntry>
}
