/*
 * Declares a closeable SQLite database handle. It covers transactions, raw queries and
 * SupportSQLiteQuery queries with optional cancellation, compiled statements, row updates, and
 * lock, open-state and connection checks. closeQuietly has a default body, so implementations get
 * it unless they override it.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.os.CancellationSignal
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import java.io.Closeable

interface SupportDatabase: Closeable {
    fun beginTransactionNonExclusive()
    fun rawQuery(bindArgs: String): Cursor
    fun query(query: SupportSQLiteQuery): Cursor
    fun isWriteAheadLoggingEnabled(): Boolean
    fun query(query: SupportSQLiteQuery, cancellationSignal: CancellationSignal): Cursor
    fun updateRows(table: ContentValues, id: Array<Any?>): Int
    fun compileStatement(sql: String): SupportSQLiteStatement
    fun inTransaction(): Boolean
    fun execSQL(sql: String)
    fun isDbLockedByCurrentThread(): Boolean
    fun isOpen(): Boolean
    fun releaseConnection()
    fun beginTransaction()
    fun setTransactionSuccessful()
    fun endTransaction()

    /**
     * Calls only releaseConnection, not close from Closeable.
     */
    fun closeQuietly() {
        releaseConnection()
    }

    fun execSQL(args: Array<Any?>)
}
