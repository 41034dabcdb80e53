package unnamed

import java.io.Closeable
import androidx.room.DatabaseConfiguration

/**
 * Extends Closeable, so an instance can be released with use { } once the getWritableDb work is
 * done.
 */
interface SqliteDatabase : Closeable {

    /**
     * `SQLite` 数据库名称
     */
    val databaseName: String

    /**
     * 设置启用 WAL (Write-Ahead-Logging) 模式
     *
     * @param enabled `true` 启用
     */
    fun setWriteAheadLoggingEnabled(enabled: Boolean)

    fun getWritableDb(): SupportDatabase

    /**
     * 创建 [SqliteDatabase] 的工厂
     */
    interface Factory {
        fun create(configuration: DatabaseConfiguration): SqliteDatabase
    }
}
