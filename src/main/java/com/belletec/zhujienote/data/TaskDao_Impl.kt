/*
 * Maps Task objects to and from rows of the SQLite table tasks through the Room library,
 * implementing TaskDao. Writes go through one of two statement adapters held as fields,
 * insertAdapterOfTask and updateAdapterOfTask, or through SQL prepared inside the method itself.
 * Reads run a SELECT, look up each column by name and rebuild one Task per row. Every method runs
 * its work inside performSuspending on the RoomDatabase passed in. That call suspends the caller
 * and hands the block a connection: read-only for queries, and writable within a transaction for
 * changes. Most list queries hide tasks whose endDate lies before a caller-supplied currentTime,
 * and most sort by createdAt, newest first.
 */
package com.belletec.zhujienote.data

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.room.EntityInsertAdapter
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.util.getColumnIndexOrThrow
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteStatement

/**
 * Holds no state besides the database and the two adapters, so one instance can serve every
 * caller. Each call obtains its own connection and statement, and use closes the statement before
 * the method returns, even when a step throws.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class TaskDao_Impl(
  private val __db: RoomDatabase,
) : TaskDao {
  /**
   * Binds a Task to the nine placeholders of an insert. Binding is by position, not by name, so
   * the placeholder order must follow the column list in createQuery.
   */
  private val insertAdapterOfTask: EntityInsertAdapter<Task> = object : EntityInsertAdapter<Task>() {
    // OR REPLACE means a Task whose id already exists deletes and replaces that row instead of
    // failing. nullif(?, 0) turns an id of 0 into NULL. For an INTEGER PRIMARY KEY column SQLite
    // then assigns the next rowid, so a Task with id 0 gets a fresh id, while a Task with id 5
    // overwrites row 5.
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `tasks` (`id`,`content`,`isCompleted`,`createdAt`,`updatedAt`,`completedAt`,`startDate`,`endDate`,`reminderDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

    // Statement indexes start at 1. Columns 1 to 5 are always bound as values; columns 6 to 9 may
    // be bound as NULL.
    public override fun bind(statement: SQLiteStatement, entity: Task) {
      // The id is bound unchanged; it is the nullif in the SQL, not this code, that turns 0 into
      // NULL.
      statement.bindLong(index = 1, value = entity.id)
      statement.bindText(index = 2, value = entity.content)
      // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. The
      // readers below treat any nonzero value as true.
      val _tmp: Int = if (entity.isCompleted) 1 else 0
      statement.bindLong(index = 3, value = _tmp.toLong())
      statement.bindLong(index = 4, value = entity.createdAt)
      statement.bindLong(index = 5, value = entity.updatedAt)
      // Each optional timestamp is bound as SQL NULL when absent rather than as 0. This keeps the
      // endDate IS NULL tests in the queries below meaningful.
      val _tmpCompletedAt: Long? = entity.completedAt
      if (_tmpCompletedAt == null) {
        statement.bindNull(index = 6)
      } else {
        statement.bindLong(index = 6, value = _tmpCompletedAt)
      }
      val _tmpStartDate: Long? = entity.startDate
      if (_tmpStartDate == null) {
        statement.bindNull(index = 7)
      } else {
        statement.bindLong(index = 7, value = _tmpStartDate)
      }
      val _tmpEndDate: Long? = entity.endDate
      if (_tmpEndDate == null) {
        statement.bindNull(index = 8)
      } else {
        statement.bindLong(index = 8, value = _tmpEndDate)
      }
      val _tmpReminderDate: Long? = entity.reminderDate
      if (_tmpReminderDate == null) {
        statement.bindNull(index = 9)
      } else {
        statement.bindLong(index = 9, value = _tmpReminderDate)
      }
    }
  }

  /**
   * Binds a Task to an update keyed by its id. The first nine placeholders set every column, and
   * the tenth selects the row.
   */
  private val updateAdapterOfTask: EntityDeleteOrUpdateAdapter<Task> = object : EntityDeleteOrUpdateAdapter<Task>() {
    // Every column is rewritten, so the stored row ends up matching the Task exactly, including
    // its NULLs. OR ABORT makes a constraint violation undo this statement and raise an error.
    public override fun createQuery(): String = "UPDATE OR ABORT `tasks` SET `id` = ?,`content` = ?,`isCompleted` = ?,`createdAt` = ?,`updatedAt` = ?,`completedAt` = ?,`startDate` = ?,`endDate` = ?,`reminderDate` = ? WHERE `id` = ?"

    public override fun bind(statement: SQLiteStatement, entity: Task) {
      statement.bindLong(index = 1, value = entity.id)
      statement.bindText(index = 2, value = entity.content)
      // Uses the same 1/0 encoding as the insert adapter, so rows written by either path read back
      // the same way.
      val _tmp: Int = if (entity.isCompleted) 1 else 0
      statement.bindLong(index = 3, value = _tmp.toLong())
      statement.bindLong(index = 4, value = entity.createdAt)
      statement.bindLong(index = 5, value = entity.updatedAt)
      // Clearing an optional field in the Task writes NULL here, so updateTask can remove a
      // timestamp as well as set one.
      val _tmpCompletedAt: Long? = entity.completedAt
      if (_tmpCompletedAt == null) {
        statement.bindNull(index = 6)
      } else {
        statement.bindLong(index = 6, value = _tmpCompletedAt)
      }
      val _tmpStartDate: Long? = entity.startDate
      if (_tmpStartDate == null) {
        statement.bindNull(index = 7)
      } else {
        statement.bindLong(index = 7, value = _tmpStartDate)
      }
      val _tmpEndDate: Long? = entity.endDate
      if (_tmpEndDate == null) {
        statement.bindNull(index = 8)
      } else {
        statement.bindLong(index = 8, value = _tmpEndDate)
      }
      val _tmpReminderDate: Long? = entity.reminderDate
      if (_tmpReminderDate == null) {
        statement.bindNull(index = 9)
      } else {
        statement.bindLong(index = 9, value = _tmpReminderDate)
      }
      // The WHERE clause uses the same id that was bound at index 1, so the id column is set to
      // the value it already has. If no row has this id, nothing changes.
      statement.bindLong(index = 10, value = entity.id)
    }
  }

  /**
   * Returns the rowid that SQLite assigned to the written row. For a Task with id 0 this is the
   * newly generated id, the value later updates and deletes need. The flags false, true ask for a
   * writable connection inside a transaction.
   */
  public override suspend fun insertTask(task: Task): Long = performSuspending(__db, false, true) { _connection ->
    insertAdapterOfTask.insertAndReturnId(_connection, task)
  }

  /**
   * The count of changed rows that handle reports is discarded, so updating an id that is not
   * present returns normally.
   */
  public override suspend fun updateTask(task: Task): Unit = performSuspending(__db, false, true) { _connection ->
    updateAdapterOfTask.handle(_connection, task)
  }

  /**
   * Deleting an id that is not present removes nothing and raises no error.
   */
  public override suspend fun deleteTask(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM tasks WHERE id = ?"
    // prepare compiles the SQL on the connection given to this block. use closes the statement
    // when the block ends, whether normally or by an exception.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(index = _argIndex, value = id)
      // A single step runs the DELETE; the statement produces no rows.
      _stmt.step()
    }
  }

  /**
   * Removes every row of tasks; the table and its columns remain.
   */
  public override suspend fun deleteAllTasks(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM tasks"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Only isCompleted and updatedAt change. completedAt and every other column keep their stored
   * values.
   */
  public override suspend fun toggleTaskStatus(
    id: Long,
    isCompleted: Boolean,
    updatedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE tasks SET isCompleted = ?, updatedAt = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      val _tmp: Int = if (isCompleted) 1 else 0
      _stmt.bindLong(index = _argIndex, value = _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(index = _argIndex, value = updatedAt)
      _argIndex = 3
      _stmt.bindLong(index = _argIndex, value = id)
      _stmt.step()
    }
  }

  /**
   * Returns one page of the tasks still in range, newest createdAt first. For example, limit 20
   * with offset 40 skips 40 matching rows and returns at most the next 20; an offset past the end
   * yields an empty list. The flags true, false ask for a read-only connection without a
   * transaction.
   */
  public override suspend fun getTasksPaged(
    limit: Int,
    offset: Int,
    currentTime: Long,
  ): List<Task> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM tasks WHERE (endDate IS NULL OR endDate >= ?) ORDER BY createdAt DESC LIMIT ? OFFSET ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(index = _argIndex, value = currentTime)
      // currentTime fills the endDate comparison, then limit and offset fill LIMIT and OFFSET, in
      // that order; both are widened to Long for binding.
      _argIndex = 2
      _stmt.bindLong(index = _argIndex, value = limit.toLong())
      _argIndex = 3
      _stmt.bindLong(index = _argIndex, value = offset.toLong())
      // Column positions are looked up by name in the result of SELECT *, so the table's column
      // order does not matter. A missing column makes getColumnIndexOrThrow throw before any row
      // is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
      val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
      val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
      val _columnIndexOfReminderDate: Int = getColumnIndexOrThrow(_stmt, "reminderDate")
      val _result: MutableList<Task> = mutableListOf<Task>()
      // step advances to the next row and returns false after the last one. A query with no
      // matches therefore yields an empty list, not null.
      while (_stmt.step()) {
        val _item: Task
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpContent: String
        _tmpContent = _stmt.getText(_columnIndexOfContent)
        val _tmpIsCompleted: Boolean
        val _tmp: Int
        // Any nonzero stored value reads as true, so 2 would also become true.
        _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
        _tmpIsCompleted = _tmp != 0
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        // Each nullable column is checked with isNull first, so a NULL stays null in the Task
        // instead of being read as a number.
        val _tmpCompletedAt: Long?
        if (_stmt.isNull(_columnIndexOfCompletedAt)) {
          _tmpCompletedAt = null
        } else {
          _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
        }
        val _tmpStartDate: Long?
        if (_stmt.isNull(_columnIndexOfStartDate)) {
          _tmpStartDate = null
        } else {
          _tmpStartDate = _stmt.getLong(_columnIndexOfStartDate)
        }
        val _tmpEndDate: Long?
        if (_stmt.isNull(_columnIndexOfEndDate)) {
          _tmpEndDate = null
        } else {
          _tmpEndDate = _stmt.getLong(_columnIndexOfEndDate)
        }
        val _tmpReminderDate: Long?
        if (_stmt.isNull(_columnIndexOfReminderDate)) {
          _tmpReminderDate = null
        } else {
          _tmpReminderDate = _stmt.getLong(_columnIndexOfReminderDate)
        }
        // Values are passed by position, in the same order as the column list of the insert
        // statement.
        _item = Task(_tmpId,_tmpContent,_tmpIsCompleted,_tmpCreatedAt,_tmpUpdatedAt,_tmpCompletedAt,_tmpStartDate,_tmpEndDate,_tmpReminderDate)
        _result.add(_item)
      }
      // The list is the value of use, and performSuspending returns it to the suspended caller.
      _result
    }
  }

  /**
   * Applies the same endDate filter and order as getTasksPaged, but with no LIMIT, so every
   * matching row is loaded into memory at once.
   */
  public override suspend fun getAllTasks(currentTime: Long): List<Task> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM tasks WHERE (endDate IS NULL OR endDate >= ?) ORDER BY createdAt DESC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(index = _argIndex, value = currentTime)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
      val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
      val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
      val _columnIndexOfReminderDate: Int = getColumnIndexOrThrow(_stmt, "reminderDate")
      val _result: MutableList<Task> = mutableListOf<Task>()
      while (_stmt.step()) {
        val _item: Task
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpContent: String
        _tmpContent = _stmt.getText(_columnIndexOfContent)
        val _tmpIsCompleted: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
        _tmpIsCompleted = _tmp != 0
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpCompletedAt: Long?
        if (_stmt.isNull(_columnIndexOfCompletedAt)) {
          _tmpCompletedAt = null
        } else {
          _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
        }
        val _tmpStartDate: Long?
        if (_stmt.isNull(_columnIndexOfStartDate)) {
          _tmpStartDate = null
        } else {
          _tmpStartDate = _stmt.getLong(_columnIndexOfStartDate)
        }
        val _tmpEndDate: Long?
        if (_stmt.isNull(_columnIndexOfEndDate)) {
          _tmpEndDate = null
        } else {
          _tmpEndDate = _stmt.getLong(_columnIndexOfEndDate)
        }
        val _tmpReminderDate: Long?
        if (_stmt.isNull(_columnIndexOfReminderDate)) {
          _tmpReminderDate = null
        } else {
          _tmpReminderDate = _stmt.getLong(_columnIndexOfReminderDate)
        }
        _item = Task(_tmpId,_tmpContent,_tmpIsCompleted,_tmpCreatedAt,_tmpUpdatedAt,_tmpCompletedAt,_tmpStartDate,_tmpEndDate,_tmpReminderDate)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Returns every task regardless of endDate or status, newest createdAt first. Its SQL is
   * identical to that of getAllTasksWithoutFilter.
   */
  public override suspend fun getAllTasksForCalendar(): List<Task> = performSuspending(__db, true, false)
      { _connection ->
    val _sql: String = "SELECT * FROM tasks ORDER BY createdAt DESC"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
      val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
      val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
      val _columnIndexOfReminderDate: Int = getColumnIndexOrThrow(_stmt, "reminderDate")
      val _result: MutableList<Task> = mutableListOf<Task>()
      while (_stmt.step()) {
        val _item: Task
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpContent: String
        _tmpContent = _stmt.getText(_columnIndexOfContent)
        val _tmpIsCompleted: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
        _tmpIsCompleted = _tmp != 0
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpCompletedAt: Long?
        if (_stmt.isNull(_columnIndexOfCompletedAt)) {
          _tmpCompletedAt = null
        } else {
          _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
        }
        val _tmpStartDate: Long?
        if (_stmt.isNull(_columnIndexOfStartDate)) {
          _tmpStartDate = null
        } else {
          _tmpStartDate = _stmt.getLong(_columnIndexOfStartDate)
        }
        val _tmpEndDate: Long?
        if (_stmt.isNull(_columnIndexOfEndDate)) {
          _tmpEndDate = null
        } else {
          _tmpEndDate = _stmt.getLong(_columnIndexOfEndDate)
        }
        val _tmpReminderDate: Long?
        if (_stmt.isNull(_columnIndexOfReminderDate)) {
          _tmpReminderDate = null
        } else {
          _tmpReminderDate = _stmt.getLong(_columnIndexOfReminderDate)
        }
        _item = Task(_tmpId,_tmpContent,_tmpIsCompleted,_tmpCreatedAt,_tmpUpdatedAt,_tmpCompletedAt,_tmpStartDate,_tmpEndDate,_tmpReminderDate)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Keeps only rows with isCompleted = 0 whose endDate is NULL or not before currentTime. The
   * adapters and toggleTaskStatus write only 0 or 1, so this matches every task stored as not
   * completed.
   */
  public override suspend fun getPendingTasks(currentTime: Long): List<Task> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM tasks WHERE isCompleted = 0 AND (endDate IS NULL OR endDate >= ?) ORDER BY createdAt DESC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(index = _argIndex, value = currentTime)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
      val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
      val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
      val _columnIndexOfReminderDate: Int = getColumnIndexOrThrow(_stmt, "reminderDate")
      val _result: MutableList<Task> = mutableListOf<Task>()
      while (_stmt.step()) {
        val _item: Task
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpContent: String
        _tmpContent = _stmt.getText(_columnIndexOfContent)
        val _tmpIsCompleted: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
        _tmpIsCompleted = _tmp != 0
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpCompletedAt: Long?
        if (_stmt.isNull(_columnIndexOfCompletedAt)) {
          _tmpCompletedAt = null
        } else {
          _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
        }
        val _tmpStartDate: Long?
        if (_stmt.isNull(_columnIndexOfStartDate)) {
          _tmpStartDate = null
        } else {
          _tmpStartDate = _stmt.getLong(_columnIndexOfStartDate)
        }
        val _tmpEndDate: Long?
        if (_stmt.isNull(_columnIndexOfEndDate)) {
          _tmpEndDate = null
        } else {
          _tmpEndDate = _stmt.getLong(_columnIndexOfEndDate)
        }
        val _tmpReminderDate: Long?
        if (_stmt.isNull(_columnIndexOfReminderDate)) {
          _tmpReminderDate = null
        } else {
          _tmpReminderDate = _stmt.getLong(_columnIndexOfReminderDate)
        }
        _item = Task(_tmpId,_tmpContent,_tmpIsCompleted,_tmpCreatedAt,_tmpUpdatedAt,_tmpCompletedAt,_tmpStartDate,_tmpEndDate,_tmpReminderDate)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Counterpart of getPendingTasks that selects isCompleted = 1, with the same endDate filter and
   * createdAt order.
   */
  public override suspend fun getCompletedTasks(currentTime: Long): List<Task> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM tasks WHERE isCompleted = 1 AND (endDate IS NULL OR endDate >= ?) ORDER BY createdAt DESC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(index = _argIndex, value = currentTime)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
      val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
      val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
      val _columnIndexOfReminderDate: Int = getColumnIndexOrThrow(_stmt, "reminderDate")
      val _result: MutableList<Task> = mutableListOf<Task>()
      while (_stmt.step()) {
        val _item: Task
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpContent: String
        _tmpContent = _stmt.getText(_columnIndexOfContent)
        val _tmpIsCompleted: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
        _tmpIsCompleted = _tmp != 0
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpCompletedAt: Long?
        if (_stmt.isNull(_columnIndexOfCompletedAt)) {
          _tmpCompletedAt = null
        } else {
          _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
        }
        val _tmpStartDate: Long?
        if (_stmt.isNull(_columnIndexOfStartDate)) {
          _tmpStartDate = null
        } else {
          _tmpStartDate = _stmt.getLong(_columnIndexOfStartDate)
        }
        val _tmpEndDate: Long?
        if (_stmt.isNull(_columnIndexOfEndDate)) {
          _tmpEndDate = null
        } else {
          _tmpEndDate = _stmt.getLong(_columnIndexOfEndDate)
        }
        val _tmpReminderDate: Long?
        if (_stmt.isNull(_columnIndexOfReminderDate)) {
          _tmpReminderDate = null
        } else {
          _tmpReminderDate = _stmt.getLong(_columnIndexOfReminderDate)
        }
        _item = Task(_tmpId,_tmpContent,_tmpIsCompleted,_tmpCreatedAt,_tmpUpdatedAt,_tmpCompletedAt,_tmpStartDate,_tmpEndDate,_tmpReminderDate)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Returns completed tasks whatever their endDate, ordered by completedAt, newest first. SQLite
   * sorts NULL below every number, so under DESC a completed task with no completedAt comes last.
   */
  public override suspend fun getAllCompletedTasks(): List<Task> = performSuspending(__db, true, false)
      { _connection ->
    val _sql: String = "SELECT * FROM tasks WHERE isCompleted = 1 ORDER BY completedAt DESC"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
      val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
      val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
      val _columnIndexOfReminderDate: Int = getColumnIndexOrThrow(_stmt, "reminderDate")
      val _result: MutableList<Task> = mutableListOf<Task>()
      while (_stmt.step()) {
        val _item: Task
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpContent: String
        _tmpContent = _stmt.getText(_columnIndexOfContent)
        val _tmpIsCompleted: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
        _tmpIsCompleted = _tmp != 0
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpCompletedAt: Long?
        if (_stmt.isNull(_columnIndexOfCompletedAt)) {
          _tmpCompletedAt = null
        } else {
          _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
        }
        val _tmpStartDate: Long?
        if (_stmt.isNull(_columnIndexOfStartDate)) {
          _tmpStartDate = null
        } else {
          _tmpStartDate = _stmt.getLong(_columnIndexOfStartDate)
        }
        val _tmpEndDate: Long?
        if (_stmt.isNull(_columnIndexOfEndDate)) {
          _tmpEndDate = null
        } else {
          _tmpEndDate = _stmt.getLong(_columnIndexOfEndDate)
        }
        val _tmpReminderDate: Long?
        if (_stmt.isNull(_columnIndexOfReminderDate)) {
          _tmpReminderDate = null
        } else {
          _tmpReminderDate = _stmt.getLong(_columnIndexOfReminderDate)
        }
        _item = Task(_tmpId,_tmpContent,_tmpIsCompleted,_tmpCreatedAt,_tmpUpdatedAt,_tmpCompletedAt,_tmpStartDate,_tmpEndDate,_tmpReminderDate)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Returns the whole table with no filter, newest createdAt first.
   */
  public override suspend fun getAllTasksWithoutFilter(): List<Task> = performSuspending(__db, true, false)
      { _connection ->
    val _sql: String = "SELECT * FROM tasks ORDER BY createdAt DESC"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
      val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
      val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
      val _columnIndexOfReminderDate: Int = getColumnIndexOrThrow(_stmt, "reminderDate")
      val _result: MutableList<Task> = mutableListOf<Task>()
      while (_stmt.step()) {
        val _item: Task
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpContent: String
        _tmpContent = _stmt.getText(_columnIndexOfContent)
        val _tmpIsCompleted: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
        _tmpIsCompleted = _tmp != 0
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpCompletedAt: Long?
        if (_stmt.isNull(_columnIndexOfCompletedAt)) {
          _tmpCompletedAt = null
        } else {
          _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
        }
        val _tmpStartDate: Long?
        if (_stmt.isNull(_columnIndexOfStartDate)) {
          _tmpStartDate = null
        } else {
          _tmpStartDate = _stmt.getLong(_columnIndexOfStartDate)
        }
        val _tmpEndDate: Long?
        if (_stmt.isNull(_columnIndexOfEndDate)) {
          _tmpEndDate = null
        } else {
          _tmpEndDate = _stmt.getLong(_columnIndexOfEndDate)
        }
        val _tmpReminderDate: Long?
        if (_stmt.isNull(_columnIndexOfReminderDate)) {
          _tmpReminderDate = null
        } else {
          _tmpReminderDate = _stmt.getLong(_columnIndexOfReminderDate)
        }
        _item = Task(_tmpId,_tmpContent,_tmpIsCompleted,_tmpCreatedAt,_tmpUpdatedAt,_tmpCompletedAt,_tmpStartDate,_tmpEndDate,_tmpReminderDate)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Returns null when no row has this id.
   */
  public override suspend fun getTaskById(id: Long): Task? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM tasks WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(index = _argIndex, value = id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
      val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
      val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
      val _columnIndexOfReminderDate: Int = getColumnIndexOrThrow(_stmt, "reminderDate")
      // step is called only once. False means no match and leaves the result null; true builds the
      // Task from that row, and any later rows are never read.
      val _result: Task?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpContent: String
        _tmpContent = _stmt.getText(_columnIndexOfContent)
        val _tmpIsCompleted: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
        _tmpIsCompleted = _tmp != 0
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
        val _tmpCompletedAt: Long?
        if (_stmt.isNull(_columnIndexOfCompletedAt)) {
          _tmpCompletedAt = null
        } else {
          _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
        }
        val _tmpStartDate: Long?
        if (_stmt.isNull(_columnIndexOfStartDate)) {
          _tmpStartDate = null
        } else {
          _tmpStartDate = _stmt.getLong(_columnIndexOfStartDate)
        }
        val _tmpEndDate: Long?
        if (_stmt.isNull(_columnIndexOfEndDate)) {
          _tmpEndDate = null
        } else {
          _tmpEndDate = _stmt.getLong(_columnIndexOfEndDate)
        }
        val _tmpReminderDate: Long?
        if (_stmt.isNull(_columnIndexOfReminderDate)) {
          _tmpReminderDate = null
        } else {
          _tmpReminderDate = _stmt.getLong(_columnIndexOfReminderDate)
        }
        _result = Task(_tmpId,_tmpContent,_tmpIsCompleted,_tmpCreatedAt,_tmpUpdatedAt,_tmpCompletedAt,_tmpStartDate,_tmpEndDate,_tmpReminderDate)
      } else {
        _result = null
      }
      // This Task or null becomes the value of use, and so the value of performSuspending.
      _result
    }
  }

  /**
   * Counts the same rows that getAllTasks would return for this currentTime, without reading any
   * of their columns.
   */
  public override suspend fun getTaskCount(currentTime: Long): Int = performSuspending(__db, true, false)
      { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM tasks WHERE (endDate IS NULL OR endDate >= ?)"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(index = _argIndex, value = currentTime)
      val _result: Int
      // COUNT(*) always produces exactly one row, so the else branch that gives 0 is only a
      // fallback. The count is read from column index 0, and toInt keeps its low 32 bits.
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
    }
  }

  public companion object {
    /**
     * Reports that this DAO needs no type converters. Every Task field is bound directly, with
     * bindLong or bindText, and read back with getLong or getText.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
