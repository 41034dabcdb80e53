/*
 * Implements ExpenseDao over the `expenses` table of a RoomDatabase. Each public suspend method
 * builds its SQL text and passes a lambda to performSuspending, which supplies a SQLiteConnection.
 * A private companion helper then prepares, binds, steps and closes the statement on that
 * connection. Writes run with read-only false inside a transaction, and reads run read-only
 * without one. Insert and update go through two adapter objects that bind the seven Expense
 * columns in one fixed order, and every list or single-row query maps rows back into Expense
 * objects the same way.
 */
package com.belletec.zhujienote.data

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.reflect.KClass
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow

/**
 * The class holds no per-call state besides the two adapters, so concurrent calls share only
 * `__db`, and each call gets its own connection from performSuspending.
 */
public class ExpenseDao_Impl(
  private val __db: RoomDatabase,
) : ExpenseDao {
  /**
   * Adapter used by insertExpense, which calls insertAndReturnId with it. Its statement text and
   * bind order must stay in step: parameter n in bind() fills the n-th `?` in createQuery().
   */
  private val __insertAdapterOfExpense: EntityInsertAdapter<Expense> =
      object : EntityInsertAdapter<Expense>() {
      // `nullif(?, 0)` turns an id of 0 into NULL, so a new Expense with id 0 is inserted without
      // an explicit key and the database assigns one. Any other id is written as given, and OR
      // REPLACE deletes any existing row holding that id before writing, so reinserting a known id
      // overwrites it.
      public override fun createQuery(): String = 
        "INSERT OR REPLACE INTO `expenses` (`id`,`recordId`,`description`,`amount`,`expenseType`,`receiptPath`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      // Bind indexes 1 to 7 follow the column list in createQuery(). For example, amount is the
      // fourth column and goes to index 4 as a double.
      public override fun bind(statement: SQLiteStatement, entity: Expense) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.recordId)
        statement.bindText(3, entity.description)
        statement.bindDouble(4, entity.amount)
        statement.bindText(5, entity.expenseType)
        // receiptPath is the only nullable field, so it is copied into a local and bound as SQL
        // NULL when absent instead of as text.
        val _tmpReceiptPath: String? = entity.receiptPath
        if (_tmpReceiptPath == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpReceiptPath)
        }
        // createdAt is stored as a Long. The read queries below sort on it and
        // getChangedExpensesSince compares against it.
        statement.bindLong(7, entity.createdAt)
      }
    }

  /**
   * Adapter used by updateExpense through handle(). It writes every column of the row matched by
   * the entity's id.
   */
  private val __updateAdapterOfExpense: EntityDeleteOrUpdateAdapter<Expense> = 
      object : EntityDeleteOrUpdateAdapter<Expense>() {
      // OR ABORT makes a constraint violation abort this statement and raise an error instead of
      // skipping or replacing the row. If no row has the given id, nothing is changed.
      public override fun createQuery(): String = 
        "UPDATE OR ABORT `expenses` SET `id` = ?,`recordId` = ?,`description` = ?,`amount` = ?,`expenseType` = ?,`receiptPath` = ?,`createdAt` = ? WHERE `id` = ?"

      // Indexes 1 to 7 mirror the insert adapter's bind order, so a change to the column set must
      // be made in both adapters and in every row-reading helper.
      public override fun bind(statement: SQLiteStatement, entity: Expense) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.recordId)
        statement.bindText(3, entity.description)
        statement.bindDouble(4, entity.amount)
        statement.bindText(5, entity.expenseType)
        val _tmpReceiptPath: String? = entity.receiptPath
        if (_tmpReceiptPath == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpReceiptPath)
        }
        statement.bindLong(7, entity.createdAt)
        // Index 8 fills the WHERE `id = ?`. The id is bound both as the new value at index 1 and
        // as the row selector here, so the key itself is never changed by an update.
        statement.bindLong(8, entity.id)
      }
    }

  /**
   * Returns the id reported by insertAndReturnId, which is the assigned key when the expense's id
   * was 0.
   */
  override suspend fun insertExpense(expense: Expense): Long = performSuspending(__db, false, true) {
      _connection ->
    __insertAdapterOfExpense.insertAndReturnId(_connection, expense)
  }

  /**
   * Runs in a write transaction. The count of changed rows from handle() is not returned, so
   * callers cannot tell whether any row matched.
   */
  override suspend fun updateExpense(expense: Expense): Unit = performSuspending(__db, false, true) {
      _connection ->
    __updateAdapterOfExpense.handle(_connection, expense)
  }

  /**
   * Removes every expense row with no filter, whatever time_records hold.
   */
  override suspend fun deleteAllExpenses() {
    val sql = "DELETE FROM expenses"
    return performSuspending(__db, false, true) { _connection ->
      deleteAllExpensesBody(sql, _connection)
    }
  }

  /**
   * Deletes at most one row, since the match is on id. An unknown id deletes nothing and raises no
   * error.
   */
  override suspend fun deleteExpense(id: Long) {
    val sql = "DELETE FROM expenses WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      deleteExpenseBody(sql, id, _connection)
    }
  }

  /**
   * Deletes every expense attached to one time record, through the recordId column.
   */
  override suspend fun deleteExpensesByRecordId(recordId: Long) {
    val sql = "DELETE FROM expenses WHERE recordId = ?"
    return performSuspending(__db, false, true) { _connection ->
      deleteExpensesByRecordIdBody(sql, recordId, _connection)
    }
  }

  /**
   * The subquery selects all time_records ids of the sub-project with no isDeleted filter.
   * Expenses of records marked deleted are removed too, unlike the count and list queries that
   * join on isDeleted = 0.
   */
  override suspend fun deleteExpensesBySubProjectId(subProjectId: Long) {
    val sql = """
        |
        |        DELETE FROM expenses 
        |        WHERE recordId IN (
        |            SELECT id FROM time_records WHERE subProjectId = ?
        |        )
        |    
    """.trimMargin()
    // trimMargin above strips the margin up to each `|`, so only the SQL and blank lines remain in
    // the text that is prepared.
    return performSuspending(__db, false, true) { _connection ->
      deleteExpensesBySubProjectIdBody(sql, subProjectId, _connection)
    }
  }

  /**
   * Reads every expense, newest createdAt first. This query and getExpensesByRecordId,
   * getExpenseById and getChangedExpensesSince do not look at time_records, so they also return
   * expenses of deleted records.
   */
  override suspend fun getAllExpenses(): List<Expense> {
    val sql = "SELECT * FROM expenses ORDER BY createdAt DESC"
    return performSuspending(__db, true, false) { _connection ->
      getAllExpensesBody(sql, _connection)
    }
  }

  /**
   * The comparison is strict: with lastBackupTime = 5000, a row whose createdAt is exactly 5000 is
   * left out and one at 5001 is returned.
   */
  override suspend fun getChangedExpensesSince(lastBackupTime: Long): List<Expense> {
    val sql = "SELECT * FROM expenses WHERE createdAt > ? ORDER BY createdAt DESC"
    return performSuspending(__db, true, false) { _connection ->
      getChangedExpensesSinceBody(sql, lastBackupTime, _connection)
    }
  }

  /**
   * Returns null when no row has this id. See getExpenseByIdBody.
   */
  override suspend fun getExpenseById(id: Long): Expense? {
    val sql = "SELECT * FROM expenses WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      getExpenseByIdBody(sql, id, _connection)
    }
  }

  /**
   * Counts expenses whose time record is not deleted and starts in the half-open range [startDate,
   * endDate). With startDate 1000 and endDate 2000, records starting at 1000 or 1999 count, and
   * one starting at 2000 does not.
   */
  override suspend fun getExpenseCountByDateRange(startDate: Long, endDate: Long): Int {
    val sql = """
        |
        |        SELECT COUNT(*) FROM expenses e
        |        INNER JOIN time_records tr ON e.recordId = tr.id
        |        WHERE tr.isDeleted = 0 
        |        AND tr.startTime >= ? 
        |        AND tr.startTime < ?
        |    
    """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      getExpenseCountByDateRangeBody(sql, startDate, endDate, _connection)
    }
  }

  /**
   * Same filter as getExpenseCountByDateRange, narrowed to time records whose projectId is in
   * projectIds. The statement text depends on the list size, so it is built per call with
   * buildString instead of a fixed literal.
   */
  override suspend fun getExpenseCountByDateRangeAndProjects(
    startDate: Long,
    endDate: Long,
    projectIds: List<Long>,
  ): Int {
    // The appended fragments reproduce the fixed-text query line by line, and then open the IN
    // list.
    val _sql = buildString {
      append("\n")
      append("        SELECT COUNT(*) FROM expenses e\n")
      append("        INNER JOIN time_records tr ON e.recordId = tr.id\n")
      append("        WHERE tr.isDeleted = 0 \n")
      append("        AND tr.startTime >= ? \n")
      append("        AND tr.startTime < ?\n")
      append("        AND tr.projectId IN (")
      val _inputSize = projectIds.size
      // Writes one `?` per project id, separated by commas, such as `?,?,?` for three ids. With an
      // empty list nothing is written and the clause reads `IN ()`, which SQLite treats as false,
      // so the count comes out 0.
      appendPlaceholders(this, _inputSize)
      append(")")
      append("\n")
      append("    ")
    }
    // The helper binds startDate and endDate at 1 and 2 and the ids from 3 on. That matches the
    // placeholder order built above only while the date conditions stay before the IN list.
    return performSuspending(__db, true, false) { _connection ->
      getExpenseCountByDateRangeAndProjectsBody(_sql, startDate, endDate, projectIds,
          _connection)
    }
  }

  /**
   * Counts expenses of non-deleted time records in one project, across all dates.
   */
  override suspend fun getExpenseCountByProjectId(projectId: Long): Int {
    val sql = """
        |
        |        SELECT COUNT(*) FROM expenses e
        |        INNER JOIN time_records tr ON e.recordId = tr.id
        |        WHERE tr.projectId = ? AND tr.isDeleted = 0
        |    
    """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      getExpenseCountByProjectIdBody(sql, projectId, _connection)
    }
  }

  /**
   * Like getExpenseCountByProjectId, but keyed on the record's subProjectId.
   */
  override suspend fun getExpenseCountBySubProjectId(subProjectId: Long): Int {
    val sql = """
        |
        |        SELECT COUNT(*) FROM expenses e
        |        INNER JOIN time_records tr ON e.recordId = tr.id
        |        WHERE tr.subProjectId = ? AND tr.isDeleted = 0
        |    
    """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      getExpenseCountBySubProjectIdBody(sql, subProjectId, _connection)
    }
  }

  /**
   * Lists, newest first, the expenses whose non-deleted record starts in [startDate, endDate).
   * `e.*` keeps the result columns to the expenses table, so the row helper can find them by name.
   */
  override suspend fun getExpensesByDateRange(startDate: Long, endDate: Long): List<Expense> {
    val sql = """
        |
        |        SELECT e.* FROM expenses e
        |        INNER JOIN time_records tr ON e.recordId = tr.id
        |        WHERE tr.isDeleted = 0 
        |        AND tr.startTime >= ? 
        |        AND tr.startTime < ?
        |        ORDER BY e.createdAt DESC
        |    
    """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      getExpensesByDateRangeBody(sql, startDate, endDate, _connection)
    }
  }

  /**
   * List form of getExpenseCountByDateRangeAndProjects, with the same per-call placeholder
   * building and the same empty-list outcome, here an empty list.
   */
  override suspend fun getExpensesByDateRangeAndProjects(
    startDate: Long,
    endDate: Long,
    projectIds: List<Long>,
  ): List<Expense> {
    // The text must keep ORDER BY after the closing parenthesis of the IN list, because the
    // placeholders are inserted before it.
    val _sql = buildString {
      append("\n")
      append("        SELECT e.* FROM expenses e\n")
      append("        INNER JOIN time_records tr ON e.recordId = tr.id\n")
      append("        WHERE tr.isDeleted = 0 \n")
      append("        AND tr.startTime >= ? \n")
      append("        AND tr.startTime < ?\n")
      append("        AND tr.projectId IN (")
      val _inputSize = projectIds.size
      appendPlaceholders(this, _inputSize)
      append(")")
      append("\n")
      append("        ORDER BY e.createdAt DESC")
      append("\n")
      append("    ")
    }
    return performSuspending(__db, true, false) { _connection ->
      getExpensesByDateRangeAndProjectsBody(_sql, startDate, endDate, projectIds, _connection)
    }
  }

  /**
   * Expenses of non-deleted records in one project, ordered by the expense's createdAt and not by
   * the record's start time.
   */
  override suspend fun getExpensesByProjectId(projectId: Long): List<Expense> {
    val sql = """
        |
        |        SELECT e.* FROM expenses e
        |        INNER JOIN time_records tr ON e.recordId = tr.id
        |        WHERE tr.projectId = ? AND tr.isDeleted = 0
        |        ORDER BY e.createdAt DESC
        |    
    """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      getExpensesByProjectIdBody(sql, projectId, _connection)
    }
  }

  /**
   * The name is matched against the record's clientCase column with `=`, so the match is exact and
   * case-sensitive under SQLite's default text comparison.
   */
  override suspend fun getExpensesByProjectName(projectName: String): List<Expense> {
    val sql = """
        |
        |        SELECT e.* FROM expenses e
        |        INNER JOIN time_records tr ON e.recordId = tr.id
        |        WHERE tr.clientCase = ? AND tr.isDeleted = 0
        |        ORDER BY e.createdAt DESC
        |    
    """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      getExpensesByProjectNameBody(sql, projectName, _connection)
    }
  }

  /**
   * Reads straight from expenses by recordId, newest first, without joining time_records.
   */
  override suspend fun getExpensesByRecordId(recordId: Long): List<Expense> {
    val sql = "SELECT * FROM expenses WHERE recordId = ? ORDER BY createdAt DESC"
    return performSuspending(__db, true, false) { _connection ->
      getExpensesByRecordIdBody(sql, recordId, _connection)
    }
  }

  /**
   * Expenses of non-deleted records in one sub-project, newest first.
   */
  override suspend fun getExpensesBySubProjectId(subProjectId: Long): List<Expense> {
    val sql = """
        |
        |        SELECT e.* FROM expenses e
        |        INNER JOIN time_records tr ON e.recordId = tr.id
        |        WHERE tr.subProjectId = ? AND tr.isDeleted = 0
        |        ORDER BY e.createdAt DESC
        |    
    """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      getExpensesBySubProjectIdBody(sql, subProjectId, _connection)
    }
  }

  /**
   * Sums amount over the same set that getExpenseCountByDateRange counts. SUM over no rows yields
   * NULL, and COALESCE turns that into 0, so an empty range returns 0.0 and not null.
   */
  override suspend fun getTotalExpenseAmountByDateRange(startDate: Long, endDate: Long): Double {
    val sql = """
        |
        |        SELECT COALESCE(SUM(e.amount), 0) FROM expenses e
        |        INNER JOIN time_records tr ON e.recordId = tr.id
        |        WHERE tr.isDeleted = 0 
        |        AND tr.startTime >= ? 
        |        AND tr.startTime < ?
        |    
    """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      getTotalExpenseAmountByDateRangeBody(sql, startDate, endDate, _connection)
    }
  }

  /**
   * Total for the date range limited to the listed projects. An empty projectIds list yields 0.0
   * through the `IN ()` clause and the COALESCE.
   */
  override suspend fun getTotalExpenseAmountByDateRangeAndProjects(
    startDate: Long,
    endDate: Long,
    projectIds: List<Long>,
  ): Double {
    // Built like the other two project-list queries, and its bind order (dates, then ids) is
    // applied in getTotalExpenseAmountByDateRangeAndProjectsBody.
    val _sql = buildString {
      append("\n")
      append("        SELECT COALESCE(SUM(e.amount), 0) FROM expenses e\n")
      append("        INNER JOIN time_records tr ON e.recordId = tr.id\n")
      append("        WHERE tr.isDeleted = 0 \n")
      append("        AND tr.startTime >= ? \n")
      append("        AND tr.startTime < ?\n")
      append("        AND tr.projectId IN (")
      val _inputSize = projectIds.size
      appendPlaceholders(this, _inputSize)
      append(")")
      append("\n")
      append("    ")
    }
    return performSuspending(__db, true, false) { _connection ->
      getTotalExpenseAmountByDateRangeAndProjectsBody(_sql, startDate, endDate, projectIds,
          _connection)
    }
  }

  /**
   * Statement helpers live here as functions that take the connection as an argument. They run
   * inside the performSuspending lambda and hold no state of their own.
   */
  public companion object {
    /**
     * Every column maps to Long, String or Double directly, so no type converters are needed and
     * the list is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * A single step() runs the DELETE. `use` closes the prepared statement even if step() throws.
     */
    private fun deleteAllExpensesBody(sql: String, _connection: SQLiteConnection) {
      _connection.prepare(sql).use { _stmt ->
        _stmt.step()
      }
    }

    /**
     * Binds the id to the only placeholder, index 1, before stepping. SQLite parameter indexes
     * start at 1, not 0.
     */
    private fun deleteExpenseBody(
      sql: String,
      id: Long,
      _connection: SQLiteConnection,
    ) {
      _connection.prepare(sql).use { _stmt ->
        var _argIndex = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      }
    }

    /**
     * Same shape as deleteExpenseBody, with recordId bound at index 1.
     */
    private fun deleteExpensesByRecordIdBody(
      sql: String,
      recordId: Long,
      _connection: SQLiteConnection,
    ) {
      _connection.prepare(sql).use { _stmt ->
        var _argIndex = 1
        _stmt.bindLong(_argIndex, recordId)
        _stmt.step()
      }
    }

    /**
     * The one placeholder sits inside the subquery. Binding index 1 fills it, and one step()
     * deletes all matching rows at once.
     */
    private fun deleteExpensesBySubProjectIdBody(
      sql: String,
      subProjectId: Long,
      _connection: SQLiteConnection,
    ) {
      _connection.prepare(sql).use { _stmt ->
        var _argIndex = 1
        _stmt.bindLong(_argIndex, subProjectId)
        _stmt.step()
      }
    }

    /**
     * Shared row-mapping pattern: look up each column index by name once, then step through the
     * rows and build one Expense per row. The result is an empty list when the table has no rows.
     */
    private fun getAllExpensesBody(sql: String, _connection: SQLiteConnection): List<Expense> {
      _connection.prepare(sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfExpenseType: Int = getColumnIndexOrThrow(_stmt, "expenseType")
        val _columnIndexOfReceiptPath: Int = getColumnIndexOrThrow(_stmt, "receiptPath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        // A new mutable list is filled in step order, so the ORDER BY of the SQL decides the order
        // callers see.
        val _result: MutableList<Expense> = mutableListOf()
        // step() returns false once the rows run out, which ends the loop.
        while (_stmt.step()) {
          val _item: Expense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRecordId: Long
          _tmpRecordId = _stmt.getLong(_columnIndexOfRecordId)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAmount: Double
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          val _tmpExpenseType: String
          _tmpExpenseType = _stmt.getText(_columnIndexOfExpenseType)
          // The nullable column is checked with isNull first, so a NULL receiptPath becomes Kotlin
          // null and not text.
          val _tmpReceiptPath: String?
          if (_stmt.isNull(_columnIndexOfReceiptPath)) {
            _tmpReceiptPath = null
          } else {
            _tmpReceiptPath = _stmt.getText(_columnIndexOfReceiptPath)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          // The constructor arguments are positional and must match Expense's parameter order: id,
          // recordId, description, amount, expenseType, receiptPath, createdAt.
          _item =
              Expense(_tmpId,_tmpRecordId,_tmpDescription,_tmpAmount,_tmpExpenseType,_tmpReceiptPath,_tmpCreatedAt)
          _result.add(_item)
        }
        // Returning from inside `use` still closes the statement before the list reaches the
        // caller.
        return _result
      }
    }

    /**
     * Binds lastBackupTime at index 1 before resolving columns. Column lookup does not depend on
     * bound values, so either order works.
     */
    private fun getChangedExpensesSinceBody(
      sql: String,
      lastBackupTime: Long,
      _connection: SQLiteConnection,
    ): List<Expense> {
      _connection.prepare(sql).use { _stmt ->
        var _argIndex = 1
        // The bound value is compared with createdAt in the strict `>` of the query.
        _stmt.bindLong(_argIndex, lastBackupTime)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfExpenseType: Int = getColumnIndexOrThrow(_stmt, "expenseType")
        val _columnIndexOfReceiptPath: Int = getColumnIndexOrThrow(_stmt, "receiptPath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<Expense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Expense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRecordId: Long
          _tmpRecordId = _stmt.getLong(_columnIndexOfRecordId)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAmount: Double
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          val _tmpExpenseType: String
          _tmpExpenseType = _stmt.getText(_columnIndexOfExpenseType)
          val _tmpReceiptPath: String?
          if (_stmt.isNull(_columnIndexOfReceiptPath)) {
            _tmpReceiptPath = null
          } else {
            _tmpReceiptPath = _stmt.getText(_columnIndexOfReceiptPath)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item =
              Expense(_tmpId,_tmpRecordId,_tmpDescription,_tmpAmount,_tmpExpenseType,_tmpReceiptPath,_tmpCreatedAt)
          _result.add(_item)
        }
        return _result
      }
    }

    /**
     * Single-row variant: only the first step() is checked, and since id is matched exactly, at
     * most one row is expected.
     */
    private fun getExpenseByIdBody(
      sql: String,
      id: Long,
      _connection: SQLiteConnection,
    ): Expense? {
      _connection.prepare(sql).use { _stmt ->
        var _argIndex = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfExpenseType: Int = getColumnIndexOrThrow(_stmt, "expenseType")
        val _columnIndexOfReceiptPath: Int = getColumnIndexOrThrow(_stmt, "receiptPath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        // When step() finds no row, the result stays null, and getExpenseById passes that null to
        // its caller.
        val _result: Expense?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRecordId: Long
          _tmpRecordId = _stmt.getLong(_columnIndexOfRecordId)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAmount: Double
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          val _tmpExpenseType: String
          _tmpExpenseType = _stmt.getText(_columnIndexOfExpenseType)
          val _tmpReceiptPath: String?
          if (_stmt.isNull(_columnIndexOfReceiptPath)) {
            _tmpReceiptPath = null
          } else {
            _tmpReceiptPath = _stmt.getText(_columnIndexOfReceiptPath)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result =
              Expense(_tmpId,_tmpRecordId,_tmpDescription,_tmpAmount,_tmpExpenseType,_tmpReceiptPath,_tmpCreatedAt)
        } else {
          _result = null
        }
        return _result
      }
    }

    /**
     * Binds startDate at 1 and endDate at 2, matching the `>=` and `<` placeholders in that order.
     * Swapping them would return an empty count for a normal range.
     */
    private fun getExpenseCountByDateRangeBody(
      sql: String,
      startDate: Long,
      endDate: Long,
      _connection: SQLiteConnection,
    ): Int {
      _connection.prepare(sql).use { _stmt ->
        var _argIndex = 1
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        // COUNT(*) always yields one row, so step() is normally true. The 0 fallback covers a
        // statement that returns no row.
        val _result: Int
        if (_stmt.step()) {
          // The count is read as a Long from column 0 and narrowed to Int.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        return _result
      }
    }

    /**
     * Binding runs in three stages: index 1 startDate, index 2 endDate, then the ids from index 3.
     * For ids [7, 9], 7 goes to index 3 and 9 to index 4, filling the two `?` of the IN list.
     */
    private fun getExpenseCountByDateRangeAndProjectsBody(
      sql: String,
      startDate: Long,
      endDate: Long,
      projectIds: List<Long>,
      _connection: SQLiteConnection,
    ): Int {
      _connection.prepare(sql).use { _stmt ->
        var _argIndex = 1
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        _argIndex = 3
        // The loop binds ids in list order and advances the index once per id. This matches the
        // count of placeholders written by appendPlaceholders for the same list.
        for (_item: Long in projectIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        return _result
      }
    }

    /**
     * Binds the project id at index 1, steps once, and reads the count from column 0. The fallback
     * is 0 as in the other counts.
     */
    private fun getExpenseCountByProjectIdBody(
      sql: String,
      projectId: Long,
      _connection: SQLiteConnection,
    ): Int {
      _connection.prepare(sql).use { _stmt ->
        var _argIndex = 1
        _stmt.bindLong(_argIndex, projectId)
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        return _result
      }
    }

    /**
     * Like getExpenseCountByProjectIdBody, with the sub-project id bound at index 1.
     */
    private fun getExpenseCountBySubProjectIdBody(
      sql: String,
      subProjectId: Long,
      _connection: SQLiteConnection,
    ): Int {
      _connection.prepare(sql).use { _stmt ->
        var _argIndex = 1
        _stmt.bindLong(_argIndex, subProjectId)
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        return _result
      }
    }

    /**
     * Binds the two range ends at indexes 1 and 2, then maps rows the same way getAllExpensesBody
     * does. A range with no matching records returns an empty list.
     */
    private fun getExpensesByDateRangeBody(
      sql: String,
      startDate: Long,
      endDate: Long,
      _connection: SQLiteConnection,
    ): List<Expense> {
      _connection.prepare(sql).use { _stmt ->
        var _argIndex = 1
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfExpenseType: Int = getColumnIndexOrThrow(_stmt, "expenseType")
        val _columnIndexOfReceiptPath: Int = getColumnIndexOrThrow(_stmt, "receiptPath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<Expense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Expense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRecordId: Long
          _tmpRecordId = _stmt.getLong(_columnIndexOfRecordId)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAmount: Double
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          val _tmpExpenseType: String
          _tmpExpenseType = _stmt.getText(_columnIndexOfExpenseType)
          val _tmpReceiptPath: String?
          if (_stmt.isNull(_columnIndexOfReceiptPath)) {
            _tmpReceiptPath = null
          } else {
            _tmpReceiptPath = _stmt.getText(_columnIndexOfReceiptPath)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item =
              Expense(_tmpId,_tmpRecordId,_tmpDescription,_tmpAmount,_tmpExpenseType,_tmpReceiptPath,_tmpCreatedAt)
          _result.add(_item)
        }
        return _result
      }
    }

    /**
     * Ids start at index 3 after the two dates. The row loop uses `_item_1` because `_item` is
     * already the loop variable of the binding loop above.
     */
    private fun getExpensesByDateRangeAndProjectsBody(
      sql: String,
      startDate: Long,
      endDate: Long,
      projectIds: List<Long>,
      _connection: SQLiteConnection,
    ): List<Expense> {
      _connection.prepare(sql).use { _stmt ->
        var _argIndex = 1
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        _argIndex = 3
        for (_item: Long in projectIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfExpenseType: Int = getColumnIndexOrThrow(_stmt, "expenseType")
        val _columnIndexOfReceiptPath: Int = getColumnIndexOrThrow(_stmt, "receiptPath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<Expense> = mutableListOf()
        while (_stmt.step()) {
          // A separate name from the id loop's `_item`, since both live in the same `use` block.
          val _item_1: Expense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRecordId: Long
          _tmpRecordId = _stmt.getLong(_columnIndexOfRecordId)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAmount: Double
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          val _tmpExpenseType: String
          _tmpExpenseType = _stmt.getText(_columnIndexOfExpenseType)
          val _tmpReceiptPath: String?
          if (_stmt.isNull(_columnIndexOfReceiptPath)) {
            _tmpReceiptPath = null
          } else {
            _tmpReceiptPath = _stmt.getText(_columnIndexOfReceiptPath)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item_1 =
              Expense(_tmpId,_tmpRecordId,_tmpDescription,_tmpAmount,_tmpExpenseType,_tmpReceiptPath,_tmpCreatedAt)
          _result.add(_item_1)
        }
        return _result
      }
    }

    /**
     * Binds projectId at index 1, then maps rows as in getAllExpensesBody.
     */
    private fun getExpensesByProjectIdBody(
      sql: String,
      projectId: Long,
      _connection: SQLiteConnection,
    ): List<Expense> {
      _connection.prepare(sql).use { _stmt ->
        var _argIndex = 1
        _stmt.bindLong(_argIndex, projectId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfExpenseType: Int = getColumnIndexOrThrow(_stmt, "expenseType")
        val _columnIndexOfReceiptPath: Int = getColumnIndexOrThrow(_stmt, "receiptPath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<Expense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Expense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRecordId: Long
          _tmpRecordId = _stmt.getLong(_columnIndexOfRecordId)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAmount: Double
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          val _tmpExpenseType: String
          _tmpExpenseType = _stmt.getText(_columnIndexOfExpenseType)
          val _tmpReceiptPath: String?
          if (_stmt.isNull(_columnIndexOfReceiptPath)) {
            _tmpReceiptPath = null
          } else {
            _tmpReceiptPath = _stmt.getText(_columnIndexOfReceiptPath)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item =
              Expense(_tmpId,_tmpRecordId,_tmpDescription,_tmpAmount,_tmpExpenseType,_tmpReceiptPath,_tmpCreatedAt)
          _result.add(_item)
        }
        return _result
      }
    }

    /**
     * Here the single parameter is text, so it is bound with bindText and not bindLong.
     */
    private fun getExpensesByProjectNameBody(
      sql: String,
      projectName: String,
      _connection: SQLiteConnection,
    ): List<Expense> {
      _connection.prepare(sql).use { _stmt ->
        var _argIndex = 1
        // Fills the `clientCase = ?` comparison with projectName as given, with no trimming or
        // case folding.
        _stmt.bindText(_argIndex, projectName)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfExpenseType: Int = getColumnIndexOrThrow(_stmt, "expenseType")
        val _columnIndexOfReceiptPath: Int = getColumnIndexOrThrow(_stmt, "receiptPath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<Expense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Expense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRecordId: Long
          _tmpRecordId = _stmt.getLong(_columnIndexOfRecordId)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAmount: Double
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          val _tmpExpenseType: String
          _tmpExpenseType = _stmt.getText(_columnIndexOfExpenseType)
          val _tmpReceiptPath: String?
          if (_stmt.isNull(_columnIndexOfReceiptPath)) {
            _tmpReceiptPath = null
          } else {
            _tmpReceiptPath = _stmt.getText(_columnIndexOfReceiptPath)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item =
              Expense(_tmpId,_tmpRecordId,_tmpDescription,_tmpAmount,_tmpExpenseType,_tmpReceiptPath,_tmpCreatedAt)
          _result.add(_item)
        }
        return _result
      }
    }

    /**
     * Binds recordId at index 1. A record with no expenses gives an empty list.
     */
    private fun getExpensesByRecordIdBody(
      sql: String,
      recordId: Long,
      _connection: SQLiteConnection,
    ): List<Expense> {
      _connection.prepare(sql).use { _stmt ->
        var _argIndex = 1
        _stmt.bindLong(_argIndex, recordId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfExpenseType: Int = getColumnIndexOrThrow(_stmt, "expenseType")
        val _columnIndexOfReceiptPath: Int = getColumnIndexOrThrow(_stmt, "receiptPath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<Expense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Expense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRecordId: Long
          _tmpRecordId = _stmt.getLong(_columnIndexOfRecordId)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAmount: Double
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          val _tmpExpenseType: String
          _tmpExpenseType = _stmt.getText(_columnIndexOfExpenseType)
          val _tmpReceiptPath: String?
          if (_stmt.isNull(_columnIndexOfReceiptPath)) {
            _tmpReceiptPath = null
          } else {
            _tmpReceiptPath = _stmt.getText(_columnIndexOfReceiptPath)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item =
              Expense(_tmpId,_tmpRecordId,_tmpDescription,_tmpAmount,_tmpExpenseType,_tmpReceiptPath,_tmpCreatedAt)
          _result.add(_item)
        }
        return _result
      }
    }

    /**
     * Binds subProjectId at index 1 and maps each joined row from its `e.*` columns.
     */
    private fun getExpensesBySubProjectIdBody(
      sql: String,
      subProjectId: Long,
      _connection: SQLiteConnection,
    ): List<Expense> {
      _connection.prepare(sql).use { _stmt ->
        var _argIndex = 1
        _stmt.bindLong(_argIndex, subProjectId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfExpenseType: Int = getColumnIndexOrThrow(_stmt, "expenseType")
        val _columnIndexOfReceiptPath: Int = getColumnIndexOrThrow(_stmt, "receiptPath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<Expense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Expense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRecordId: Long
          _tmpRecordId = _stmt.getLong(_columnIndexOfRecordId)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAmount: Double
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          val _tmpExpenseType: String
          _tmpExpenseType = _stmt.getText(_columnIndexOfExpenseType)
          val _tmpReceiptPath: String?
          if (_stmt.isNull(_columnIndexOfReceiptPath)) {
            _tmpReceiptPath = null
          } else {
            _tmpReceiptPath = _stmt.getText(_columnIndexOfReceiptPath)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item =
              Expense(_tmpId,_tmpRecordId,_tmpDescription,_tmpAmount,_tmpExpenseType,_tmpReceiptPath,_tmpCreatedAt)
          _result.add(_item)
        }
        return _result
      }
    }

    /**
     * Binds the range ends at 1 and 2 and reads the sum from column 0 as a Double.
     */
    private fun getTotalExpenseAmountByDateRangeBody(
      sql: String,
      startDate: Long,
      endDate: Long,
      _connection: SQLiteConnection,
    ): Double {
      _connection.prepare(sql).use { _stmt ->
        var _argIndex = 1
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        val _result: Double
        if (_stmt.step()) {
          // Because of COALESCE, column 0 holds 0 and not NULL when nothing matched, so getDouble
          // reads 0.0 for an empty range.
          _result = _stmt.getDouble(0)
        } else {
          _result = 0.0
        }
        return _result
      }
    }

    /**
     * Binds dates at 1 and 2 and ids from 3 on, in the same order as
     * getExpenseCountByDateRangeAndProjectsBody. Its SQL is built by the same placeholder scheme,
     * so the two must change together.
     */
    private fun getTotalExpenseAmountByDateRangeAndProjectsBody(
      sql: String,
      startDate: Long,
      endDate: Long,
      projectIds: List<Long>,
      _connection: SQLiteConnection,
    ): Double {
      _connection.prepare(sql).use { _stmt ->
        var _argIndex = 1
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        _argIndex = 3
        for (_item: Long in projectIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _result: Double
        // The aggregate query yields one row, so this branch is normally taken. The 0.0 branch
        // covers a statement that returns no row.
        if (_stmt.step()) {
          _result = _stmt.getDouble(0)
        } else {
          _result = 0.0
        }
        return _result
      }
    }
  }
}
