package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.os.CancellationSignal
import androidx.sqlite.db.SupportSQLiteQuery as SupportQuery
import androidx.sqlite.db.SupportSQLiteStatement as SqlStatement
import java.io.Closeable

/**
 * As a Closeable it can be used with use, which calls close.
 */
interface SupportDatabase: Closeable {
    fun beginTransactionNonExclusive()
    fun rawQuery(bindArgs: String): Cursor
    fun query(query: SupportQuery): Cursor
    fun isWriteAheadLoggingEnabled(): Boolean
    fun query(query: SupportQuery, cancellationSignal: CancellationSignal): Cursor
    fun updateRows(table: ContentValues, id: Array<Any?>): Int
    fun compileStatement(sql: String): SqlStatement
    fun inTransaction(): Boolean
    fun execSQL(sql: String)
    fun isDbLockedByCurrentThread(): Boolean
    fun isOpen(): Boolean
    fun releaseConnection()
    fun beginTransaction()
    fun setTransactionSuccessful()
    fun endTransaction()

    /**
     * Only releases the connection, so overriding releaseConnection changes this too.
     */
    fun closeQuietly() {
        releaseConnection()
    }

    fun execSQL(args: Array<Any?>)
}
