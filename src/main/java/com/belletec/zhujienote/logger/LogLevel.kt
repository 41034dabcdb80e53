package com.belletec.zhujienote.logger

/**
 * 日志级别枚举，定义了日志的不同严重程度。
 * 从低到高依次为：DEBUG < INFO < WARN < ERROR
 * 
 * @property value 日志级别的数值，用于比较日志的重要程度
 */
enum class LogLevel(val value: Int) {
    /**
     * 调试信息，主要用于开发调试
     */
    DEBUG(0),
    
    /**
     * 一般信息，记录程序的正常运行状态
     */
    INFO(1),
    
    /**
     * 警告信息，表示可能出现的问题，但不影响程序运行
     */
    WARN(2),
    
    /**
     * 错误信息，表示程序出现异常或错误
     */
    ERROR(3);

    /**
     * The empty companion lets callers declare extension functions on LogLevel.Companion.
     */
    companion object
}
