/*
 * A statement-style cursor interface. Parameters are bound by index, moveToNext steps through
 * rows, and column getters read values. reset and clearBindings act on the same object, and close
 * ends it.
 */
package unnamed

@KotlinAnnotation
interface SqlCursor : AutoCloseable {
    fun bindLong(index: Int, value: Long)
    /**
     * Unlike the other binders, this one takes the value before the index.
     */
    fun bindDouble(value: Double, index: Int)
    fun bindString(index: Int, value: String?)
    fun bindNull(index: Int)
    fun getColumnCount(): Int
    fun getColumnName(index: Int): String
    fun getLong(index: Int): Long
    // Reads the first column as a boolean
    fun getFirstBoolean(): Boolean {
        return getLong(0) != 0L
    }
    fun getDouble(index: Int): Double
    fun getText(index: Int): String?
    fun isNull(index: Int): Boolean
    fun reset()
    fun clearBindings()
    fun moveToNext(): Boolean
}
