/*
 * Reads and writes TimeRecord rows in the time_records table with fixed SQL, one statement per
 * call, implementing TimeRecordDao as suspending functions. Each method passes a block to
 * performSuspending, which supplies an SQLiteConnection; writes ask for a writable connection
 * inside a transaction, reads ask for a read-only one without a transaction. Inside the block a
 * statement is prepared, its ? placeholders are bound in order, step() is called once per row,
 * columns are copied into a TimeRecord, and the statement is closed in finally. Rows are
 * soft-deleted by setting isDeleted to 1, and most reads filter on isDeleted = 0. Time columns
 * hold epoch milliseconds, which SQLite divides by 1000 to group rows by local day or month.
 */
package com.belletec.zhujienote.data

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow

/**
 * Holds no state of its own beyond the database handle and two statement adapters, so one instance
 * can serve any number of calls. Every query method resolves column positions by name on each
 * call, which keeps the row mapping correct even if the table's physical column order changes, as
 * long as the thirteen named columns exist.
 */
class TimeRecordDao_Impl(
  private val db: RoomDatabase,
) : TimeRecordDao {
  /**
   * Built once in init and reused by insertRecord; it owns the INSERT text and the mapping from
   * TimeRecord fields to the thirteen placeholders.
   */
  private val insertAdapterOfTimeRecord: EntityInsertAdapter<TimeRecord>

  /**
   * Built once in init and reused by updateRecord; it binds fourteen values, the thirteen columns
   * plus the id again for the WHERE clause.
   */
  private val updateAdapterOfTimeRecord: EntityDeleteOrUpdateAdapter<TimeRecord>

  /**
   * Both adapters are assigned here because the fields are vals declared without initializers;
   * each object keeps its SQL and bind order together, so the column list and the bind indexes
   * must change together.
   */
  init {
    this.insertAdapterOfTimeRecord = object : EntityInsertAdapter<TimeRecord>() {
      // OR REPLACE means a row that clashes on a unique key, such as an existing id, is deleted
      // and replaced instead of raising an error; nullif(?, 0) turns an id of 0 into NULL, which
      // SQLite fills with a new rowid when id is the integer primary key.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `time_records` (`id`,`projectId`,`subProjectId`,`clientCase`,`activityDescription`,`startTime`,`endTime`,`duration`,`hourlyRate`,`isDeleted`,`deletedAt`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder positions follow the column list in createQuery exactly: 1 is id, 2 projectId,
      // 3 subProjectId, and so on up to 13 for updatedAt; swapping two bind calls would silently
      // store values in the wrong columns.
      public override fun bind(statement: SQLiteStatement, entity: TimeRecord) {
        // The id is always bound as a number; an unsaved record with id 0 becomes NULL through
        // nullif, while a record with id 42 keeps 42 and replaces any row already holding it.
        statement.bindLong(1, entity.id)
        // Nullable Long fields need an explicit bindNull because bindLong takes a non-null value;
        // the same pattern covers subProjectId, endTime and deletedAt below.
        if (entity.projectId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, entity.projectId)
        }
        if (entity.subProjectId == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, entity.subProjectId)
        }
        // clientCase and activityDescription are non-null strings, so they are bound as text with
        // no null branch.
        statement.bindText(4, entity.clientCase)
        statement.bindText(5, entity.activityDescription)
        statement.bindLong(6, entity.startTime)
        if (entity.endTime == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, entity.endTime)
        }
        // duration and hourlyRate are stored as floating-point values; the aggregate queries later
        // sum duration as a Double.
        statement.bindDouble(8, entity.duration)
        statement.bindDouble(9, entity.hourlyRate)
        // SQLite has no boolean type, so the flag is stored as 1 or 0; readers convert it back by
        // testing the stored number against zero.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        if (entity.deletedAt == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, entity.deletedAt)
        }
        statement.bindLong(12, entity.createdAt)
        statement.bindLong(13, entity.updatedAt)
      }
    }
    this.updateAdapterOfTimeRecord = object : EntityDeleteOrUpdateAdapter<TimeRecord>() {
      // UPDATE OR ABORT fails the statement on a constraint conflict and leaves the row unchanged;
      // the row is chosen by the id bound in the last placeholder.
      public override fun createQuery(): String =
          "UPDATE OR ABORT `time_records` SET `id` = ?,`projectId` = ?,`subProjectId` = ?,`clientCase` = ?,`activityDescription` = ?,`startTime` = ?,`endTime` = ?,`duration` = ?,`hourlyRate` = ?,`isDeleted` = ?,`deletedAt` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"

      // Positions 1 to 13 mirror the insert adapter so the SET list and the column list stay in
      // step; position 14 is the WHERE value.
      public override fun bind(statement: SQLiteStatement, entity: TimeRecord) {
        statement.bindLong(1, entity.id)
        if (entity.projectId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, entity.projectId)
        }
        if (entity.subProjectId == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, entity.subProjectId)
        }
        statement.bindText(4, entity.clientCase)
        statement.bindText(5, entity.activityDescription)
        statement.bindLong(6, entity.startTime)
        if (entity.endTime == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, entity.endTime)
        }
        statement.bindDouble(8, entity.duration)
        statement.bindDouble(9, entity.hourlyRate)
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        if (entity.deletedAt == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, entity.deletedAt)
        }
        statement.bindLong(12, entity.createdAt)
        statement.bindLong(13, entity.updatedAt)
        // The same id is bound twice: once as the SET value for id, once to find the row, so the
        // id column is written back with its own value.
        statement.bindLong(14, entity.id)
      }
    }
  }

  /**
   * Runs the insert on a writable connection inside a transaction and returns the rowid of the new
   * row; with id 0 the database chooses it, for example 17 if 16 is the current highest.
   */
  public override suspend fun insertRecord(record: TimeRecord): Long = performSuspending(db, false,
      true, { insertAdapterOfTimeRecord.insertAndReturnId(it, record) })

  /**
   * handle runs the UPDATE and yields a row count that is discarded, so a record whose id matches
   * no row changes nothing and raises no error; the trailing Unit makes the block's result match
   * the declared return type.
   */
  public override suspend fun updateRecord(record: TimeRecord): Unit = performSuspending(db, false, true, {
      _connection ->
    updateAdapterOfTimeRecord.handle(_connection, record)
    Unit
  })

  /**
   * Removes every row from the table outright, including rows already flagged as deleted, so
   * nothing remains for getDeletedRecords or restoreRecord afterwards.
   */
  public override suspend fun deleteAllRecords() {
    val _sql: String = "DELETE FROM time_records"
    return performSuspending(db, false, true, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally so it is released even when step throws; the same
      // try/finally wraps every statement in this class.
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * A hard delete by id that ignores the isDeleted flag; markAsDeleted is the soft alternative
   * that keeps the row for restoreRecord.
   */
  public override suspend fun deleteRecord(id: Long) {
    val _sql: String = "DELETE FROM time_records WHERE id = ?"
    // Runs as a write in a transaction; if no row has this id the DELETE simply affects nothing.
    return performSuspending(db, false, true, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Physically removes every row for this sub-project whether or not it is soft-deleted; rows
   * whose subProjectId is NULL never equal the bound value and are kept.
   */
  public override suspend fun deleteRecordsBySubProjectId(subProjectId: Long) {
    val _sql: String = "DELETE FROM time_records WHERE subProjectId = ?"
    return performSuspending(db, false, true, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, subProjectId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Returns every non-deleted record, newest createdAt first; rows sharing the same createdAt come
   * back in an order SQLite does not fix. Reads use performSuspending with the read-only flag set
   * and no transaction.
   */
  public override suspend fun getAllRecords(): List<TimeRecord> {
    val _sql: String = "SELECT * FROM time_records WHERE isDeleted = 0 ORDER BY createdAt DESC"
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once before the loop; a missing column throws
        // here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSubProjectId: Int = getColumnIndexOrThrow(_stmt, "subProjectId")
        val _columnIndexOfClientCase: Int = getColumnIndexOrThrow(_stmt, "clientCase")
        val _columnIndexOfActivityDescription: Int = getColumnIndexOrThrow(_stmt,
            "activityDescription")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt, "hourlyRate")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<TimeRecord> = mutableListOf()
        // Each step() that returns true positions the statement on the next row; false means the
        // result set is exhausted, so an empty table yields an empty list rather than an error.
        while (_stmt.step()) {
          val _item: TimeRecord
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          // isNull is checked before getLong because SQLite reports a NULL integer column as 0,
          // which would be indistinguishable from a real id of 0.
          val _tmpProjectId: Long?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getLong(_columnIndexOfProjectId)
          }
          val _tmpSubProjectId: Long?
          if (_stmt.isNull(_columnIndexOfSubProjectId)) {
            _tmpSubProjectId = null
          } else {
            _tmpSubProjectId = _stmt.getLong(_columnIndexOfSubProjectId)
          }
          val _tmpClientCase: String
          // Read without a null check, since the TimeRecord field is a non-null String.
          _tmpClientCase = _stmt.getText(_columnIndexOfClientCase)
          val _tmpActivityDescription: String
          _tmpActivityDescription = _stmt.getText(_columnIndexOfActivityDescription)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          // Any nonzero stored value becomes true; the writers here only ever store 0 or 1.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          // Arguments are positional, so their order has to follow the parameter order of
          // TimeRecord's constructor; a reordering there would shift values into the wrong fields
          // without a compile error where types coincide.
          _item = TimeRecord(_tmpId,_tmpProjectId,_tmpSubProjectId,_tmpClientCase,_tmpActivityDescription,_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpHourlyRate,_tmpIsDeleted,_tmpDeletedAt,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        // The list is the block's result and therefore what performSuspending returns to the
        // caller.
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Returns the record with this id only while it is not soft-deleted; a flagged row yields null
   * just like a missing one.
   */
  public override suspend fun getRecordById(id: Long): TimeRecord? {
    val _sql: String = "SELECT * FROM time_records WHERE id = ? AND isDeleted = 0"
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Index 1 is the only placeholder; binding happens before the column lookups, which do not
        // depend on the bound value.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSubProjectId: Int = getColumnIndexOrThrow(_stmt, "subProjectId")
        val _columnIndexOfClientCase: Int = getColumnIndexOrThrow(_stmt, "clientCase")
        val _columnIndexOfActivityDescription: Int = getColumnIndexOrThrow(_stmt,
            "activityDescription")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt, "hourlyRate")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: TimeRecord?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProjectId: Long?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getLong(_columnIndexOfProjectId)
          }
          val _tmpSubProjectId: Long?
          if (_stmt.isNull(_columnIndexOfSubProjectId)) {
            _tmpSubProjectId = null
          } else {
            _tmpSubProjectId = _stmt.getLong(_columnIndexOfSubProjectId)
          }
          val _tmpClientCase: String
          _tmpClientCase = _stmt.getText(_columnIndexOfClientCase)
          val _tmpActivityDescription: String
          _tmpActivityDescription = _stmt.getText(_columnIndexOfActivityDescription)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = TimeRecord(_tmpId,_tmpProjectId,_tmpSubProjectId,_tmpClientCase,_tmpActivityDescription,_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpHourlyRate,_tmpIsDeleted,_tmpDeletedAt,_tmpCreatedAt,_tmpUpdatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Selects non-deleted records whose start falls on the same local calendar day as date, latest
   * start first.
   */
  public override suspend fun getRecordsByDate(date: Long): List<TimeRecord> {
    // Both sides are converted the same way: milliseconds divided by 1000 as an integer (1,999 ms
    // becomes 1 s), read as Unix seconds, shifted to the device's local time, then reduced to a
    // day string by date(). Any millisecond value within the wanted day therefore selects the
    // whole day.
    val _sql: String =
        "SELECT * FROM time_records WHERE isDeleted = 0 AND date(datetime(startTime/1000, 'unixepoch', 'localtime')) = date(datetime(?/1000, 'unixepoch', 'localtime')) ORDER BY startTime DESC"
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The same value is used for the single placeholder inside the right-hand date expression.
        _stmt.bindLong(_argIndex, date)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSubProjectId: Int = getColumnIndexOrThrow(_stmt, "subProjectId")
        val _columnIndexOfClientCase: Int = getColumnIndexOrThrow(_stmt, "clientCase")
        val _columnIndexOfActivityDescription: Int = getColumnIndexOrThrow(_stmt,
            "activityDescription")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt, "hourlyRate")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<TimeRecord> = mutableListOf()
        while (_stmt.step()) {
          val _item: TimeRecord
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProjectId: Long?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getLong(_columnIndexOfProjectId)
          }
          val _tmpSubProjectId: Long?
          if (_stmt.isNull(_columnIndexOfSubProjectId)) {
            _tmpSubProjectId = null
          } else {
            _tmpSubProjectId = _stmt.getLong(_columnIndexOfSubProjectId)
          }
          val _tmpClientCase: String
          _tmpClientCase = _stmt.getText(_columnIndexOfClientCase)
          val _tmpActivityDescription: String
          _tmpActivityDescription = _stmt.getText(_columnIndexOfActivityDescription)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = TimeRecord(_tmpId,_tmpProjectId,_tmpSubProjectId,_tmpClientCase,_tmpActivityDescription,_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpHourlyRate,_tmpIsDeleted,_tmpDeletedAt,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Returns non-deleted records whose startTime lies in the half-open range from startDate
   * inclusive to endDate exclusive, oldest first. With startDate 1000 and endDate 2000, a start of
   * 1000 is included and a start of 2000 is not.
   */
  public override suspend fun getRecordsByDateRange(startDate: Long, endDate: Long):
      List<TimeRecord> {
    val _sql: String =
        "SELECT * FROM time_records WHERE isDeleted = 0 AND startTime >= ? AND startTime < ? ORDER BY startTime ASC"
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        // Placeholder 2 is the exclusive upper bound; passing equal values for both bounds always
        // gives an empty list.
        _stmt.bindLong(_argIndex, endDate)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSubProjectId: Int = getColumnIndexOrThrow(_stmt, "subProjectId")
        val _columnIndexOfClientCase: Int = getColumnIndexOrThrow(_stmt, "clientCase")
        val _columnIndexOfActivityDescription: Int = getColumnIndexOrThrow(_stmt,
            "activityDescription")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt, "hourlyRate")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<TimeRecord> = mutableListOf()
        while (_stmt.step()) {
          val _item: TimeRecord
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProjectId: Long?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getLong(_columnIndexOfProjectId)
          }
          val _tmpSubProjectId: Long?
          if (_stmt.isNull(_columnIndexOfSubProjectId)) {
            _tmpSubProjectId = null
          } else {
            _tmpSubProjectId = _stmt.getLong(_columnIndexOfSubProjectId)
          }
          val _tmpClientCase: String
          _tmpClientCase = _stmt.getText(_columnIndexOfClientCase)
          val _tmpActivityDescription: String
          _tmpActivityDescription = _stmt.getText(_columnIndexOfActivityDescription)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = TimeRecord(_tmpId,_tmpProjectId,_tmpSubProjectId,_tmpClientCase,_tmpActivityDescription,_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpHourlyRate,_tmpIsDeleted,_tmpDeletedAt,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Adds up the stored duration column of non-deleted records starting in the half-open range; it
   * does not compute anything from startTime and endTime.
   */
  public override suspend fun getTotalDurationByDateRange(startDate: Long, endDate: Long): Double {
    // SUM over zero rows is NULL, so COALESCE turns that into 0 and the reader never sees a null;
    // durations of 1.5 and 2.25 sum to 3.75.
    val _sql: String =
        "\n        SELECT COALESCE(SUM(duration), 0) FROM time_records \n        WHERE isDeleted = 0 \n        AND startTime >= ? \n        AND startTime < ?\n    "
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        val _result: Double
        // An aggregate without GROUP BY always yields exactly one row, so the 0.0 branch is only a
        // fallback.
        if (_stmt.step()) {
          val _tmp: Double
          _tmp = _stmt.getDouble(0)
          _result = _tmp
        } else {
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Counts non-deleted records starting in the half-open range, using the same bounds as
   * getRecordsByDateRange so the count matches that list's size.
   */
  public override suspend fun getRecordCountByDateRange(startDate: Long, endDate: Long): Int {
    val _sql: String =
        "\n        SELECT COUNT(*) FROM time_records \n        WHERE isDeleted = 0 \n        AND startTime >= ? \n        AND startTime < ?\n    "
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // COUNT(*) is read as a Long and narrowed to Int.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Matches records by exact projectId; records with a NULL projectId never match because NULL =
   * value is not true in SQL.
   */
  public override suspend fun getRecordsByProjectId(projectId: Long): List<TimeRecord> {
    val _sql: String =
        "SELECT * FROM time_records WHERE projectId = ? AND isDeleted = 0 ORDER BY createdAt DESC"
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Index 1 receives the project id; soft-deleted rows are excluded by the fixed isDeleted =
        // 0 term.
        _stmt.bindLong(_argIndex, projectId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSubProjectId: Int = getColumnIndexOrThrow(_stmt, "subProjectId")
        val _columnIndexOfClientCase: Int = getColumnIndexOrThrow(_stmt, "clientCase")
        val _columnIndexOfActivityDescription: Int = getColumnIndexOrThrow(_stmt,
            "activityDescription")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt, "hourlyRate")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<TimeRecord> = mutableListOf()
        while (_stmt.step()) {
          val _item: TimeRecord
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProjectId: Long?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getLong(_columnIndexOfProjectId)
          }
          val _tmpSubProjectId: Long?
          if (_stmt.isNull(_columnIndexOfSubProjectId)) {
            _tmpSubProjectId = null
          } else {
            _tmpSubProjectId = _stmt.getLong(_columnIndexOfSubProjectId)
          }
          val _tmpClientCase: String
          _tmpClientCase = _stmt.getText(_columnIndexOfClientCase)
          val _tmpActivityDescription: String
          _tmpActivityDescription = _stmt.getText(_columnIndexOfActivityDescription)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = TimeRecord(_tmpId,_tmpProjectId,_tmpSubProjectId,_tmpClientCase,_tmpActivityDescription,_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpHourlyRate,_tmpIsDeleted,_tmpDeletedAt,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Same as getRecordsByProjectId but keyed on subProjectId, newest createdAt first.
   */
  public override suspend fun getRecordsBySubProjectId(subProjectId: Long): List<TimeRecord> {
    val _sql: String =
        "SELECT * FROM time_records WHERE subProjectId = ? AND isDeleted = 0 ORDER BY createdAt DESC"
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Index 1 receives the sub-project id; a value that no row holds simply yields an empty
        // list.
        _stmt.bindLong(_argIndex, subProjectId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSubProjectId: Int = getColumnIndexOrThrow(_stmt, "subProjectId")
        val _columnIndexOfClientCase: Int = getColumnIndexOrThrow(_stmt, "clientCase")
        val _columnIndexOfActivityDescription: Int = getColumnIndexOrThrow(_stmt,
            "activityDescription")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt, "hourlyRate")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<TimeRecord> = mutableListOf()
        while (_stmt.step()) {
          val _item: TimeRecord
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProjectId: Long?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getLong(_columnIndexOfProjectId)
          }
          val _tmpSubProjectId: Long?
          if (_stmt.isNull(_columnIndexOfSubProjectId)) {
            _tmpSubProjectId = null
          } else {
            _tmpSubProjectId = _stmt.getLong(_columnIndexOfSubProjectId)
          }
          val _tmpClientCase: String
          _tmpClientCase = _stmt.getText(_columnIndexOfClientCase)
          val _tmpActivityDescription: String
          _tmpActivityDescription = _stmt.getText(_columnIndexOfActivityDescription)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = TimeRecord(_tmpId,_tmpProjectId,_tmpSubProjectId,_tmpClientCase,_tmpActivityDescription,_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpHourlyRate,_tmpIsDeleted,_tmpDeletedAt,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Despite the parameter name, the value is compared against the clientCase column, and only
   * exact matches of the whole text are returned.
   */
  public override suspend fun getRecordsByProjectName(projectName: String): List<TimeRecord> {
    val _sql: String =
        "SELECT * FROM time_records WHERE clientCase = ? AND isDeleted = 0 ORDER BY createdAt DESC"
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bound as text, so the comparison is string equality rather than a pattern match;
        // wildcards in the argument are taken literally.
        _stmt.bindText(_argIndex, projectName)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSubProjectId: Int = getColumnIndexOrThrow(_stmt, "subProjectId")
        val _columnIndexOfClientCase: Int = getColumnIndexOrThrow(_stmt, "clientCase")
        val _columnIndexOfActivityDescription: Int = getColumnIndexOrThrow(_stmt,
            "activityDescription")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt, "hourlyRate")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<TimeRecord> = mutableListOf()
        while (_stmt.step()) {
          val _item: TimeRecord
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProjectId: Long?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getLong(_columnIndexOfProjectId)
          }
          val _tmpSubProjectId: Long?
          if (_stmt.isNull(_columnIndexOfSubProjectId)) {
            _tmpSubProjectId = null
          } else {
            _tmpSubProjectId = _stmt.getLong(_columnIndexOfSubProjectId)
          }
          val _tmpClientCase: String
          _tmpClientCase = _stmt.getText(_columnIndexOfClientCase)
          val _tmpActivityDescription: String
          _tmpActivityDescription = _stmt.getText(_columnIndexOfActivityDescription)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = TimeRecord(_tmpId,_tmpProjectId,_tmpSubProjectId,_tmpClientCase,_tmpActivityDescription,_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpHourlyRate,_tmpIsDeleted,_tmpDeletedAt,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Count counterpart of getRecordsByProjectId with the same filter, so it equals the size of that
   * list.
   */
  public override suspend fun getRecordCountByProjectId(projectId: Long): Int {
    val _sql: String =
        "SELECT COUNT(*) FROM time_records WHERE projectId = ? AND isDeleted = 0"
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, projectId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Counts non-deleted rows whose clientCase equals the given text exactly, matching
   * getRecordsByProjectName.
   */
  public override suspend fun getRecordCountByProjectName(projectName: String): Int {
    val _sql: String =
        "SELECT COUNT(*) FROM time_records WHERE clientCase = ? AND isDeleted = 0"
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, projectName)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Counts non-deleted rows for one sub-project, matching getRecordsBySubProjectId;
   * deleteRecordsBySubProjectId removes rows this would not count, because it also takes flagged
   * ones.
   */
  public override suspend fun getRecordCountBySubProjectId(subProjectId: Long): Int {
    val _sql: String =
        "SELECT COUNT(*) FROM time_records WHERE subProjectId = ? AND isDeleted = 0"
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, subProjectId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Returns at most limit non-deleted records, newest createdAt first; SQLite treats a negative
   * LIMIT as no limit, and a limit of 0 returns an empty list.
   */
  public override suspend fun getRecentRecords(limit: Int): List<TimeRecord> {
    val _sql: String =
        "SELECT * FROM time_records WHERE isDeleted = 0 ORDER BY createdAt DESC LIMIT ?"
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // limit is widened to Long because bindLong is the only integer binder used here.
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSubProjectId: Int = getColumnIndexOrThrow(_stmt, "subProjectId")
        val _columnIndexOfClientCase: Int = getColumnIndexOrThrow(_stmt, "clientCase")
        val _columnIndexOfActivityDescription: Int = getColumnIndexOrThrow(_stmt,
            "activityDescription")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt, "hourlyRate")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<TimeRecord> = mutableListOf()
        while (_stmt.step()) {
          val _item: TimeRecord
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProjectId: Long?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getLong(_columnIndexOfProjectId)
          }
          val _tmpSubProjectId: Long?
          if (_stmt.isNull(_columnIndexOfSubProjectId)) {
            _tmpSubProjectId = null
          } else {
            _tmpSubProjectId = _stmt.getLong(_columnIndexOfSubProjectId)
          }
          val _tmpClientCase: String
          _tmpClientCase = _stmt.getText(_columnIndexOfClientCase)
          val _tmpActivityDescription: String
          _tmpActivityDescription = _stmt.getText(_columnIndexOfActivityDescription)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = TimeRecord(_tmpId,_tmpProjectId,_tmpSubProjectId,_tmpClientCase,_tmpActivityDescription,_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpHourlyRate,_tmpIsDeleted,_tmpDeletedAt,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Delegates to runGetRecordsByMonth in the companion, passing the connection supplied by
   * performSuspending; the helper closes its statement but leaves the connection to
   * performSuspending.
   */
  public override suspend fun getRecordsByMonth(year: String, month: String): List<TimeRecord> =
      performSuspending(db, true, false, { _connection -> runGetRecordsByMonth(year, month, _connection) })

  /**
   * Pages through one local day's records, ordered by startTime descending so each page continues
   * where the previous one stopped.
   */
  public override suspend fun getRecordsByDatePaged(
    date: Long,
    limit: Int,
    offset: Int,
  ): List<TimeRecord> {
    // OFFSET skips rows before LIMIT caps them: with limit 20 and offset 40, rows 41 to 60 of the
    // day are returned. The day match works exactly as in getRecordsByDate.
    val _sql: String =
        "SELECT * FROM time_records WHERE isDeleted = 0 AND date(datetime(startTime/1000, 'unixepoch', 'localtime')) = date(datetime(?/1000, 'unixepoch', 'localtime')) ORDER BY startTime DESC LIMIT ? OFFSET ?"
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bind indexes follow the placeholders from left to right: 1 is the date, 2 the limit, 3
        // the offset.
        _stmt.bindLong(_argIndex, date)
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSubProjectId: Int = getColumnIndexOrThrow(_stmt, "subProjectId")
        val _columnIndexOfClientCase: Int = getColumnIndexOrThrow(_stmt, "clientCase")
        val _columnIndexOfActivityDescription: Int = getColumnIndexOrThrow(_stmt,
            "activityDescription")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt, "hourlyRate")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<TimeRecord> = mutableListOf()
        while (_stmt.step()) {
          val _item: TimeRecord
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProjectId: Long?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getLong(_columnIndexOfProjectId)
          }
          val _tmpSubProjectId: Long?
          if (_stmt.isNull(_columnIndexOfSubProjectId)) {
            _tmpSubProjectId = null
          } else {
            _tmpSubProjectId = _stmt.getLong(_columnIndexOfSubProjectId)
          }
          val _tmpClientCase: String
          _tmpClientCase = _stmt.getText(_columnIndexOfClientCase)
          val _tmpActivityDescription: String
          _tmpActivityDescription = _stmt.getText(_columnIndexOfActivityDescription)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = TimeRecord(_tmpId,_tmpProjectId,_tmpSubProjectId,_tmpClientCase,_tmpActivityDescription,_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpHourlyRate,_tmpIsDeleted,_tmpDeletedAt,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Pages through one local month, newest startTime first, using the same month filter as
   * runGetRecordsByMonth plus LIMIT and OFFSET.
   */
  public override suspend fun getRecordsByMonthPaged(
    year: String,
    month: String,
    limit: Int,
    offset: Int,
  ): List<TimeRecord> {
    // strftime with %Y yields a four-digit year and %m a two-digit month, both as text, after
    // converting startTime milliseconds to local time; the comparison is textual.
    val _sql: String =
        "SELECT * FROM time_records WHERE isDeleted = 0 AND strftime('%Y', datetime(startTime/1000, 'unixepoch', 'localtime')) = ? AND strftime('%m', datetime(startTime/1000, 'unixepoch', 'localtime')) = ? ORDER BY startTime DESC LIMIT ? OFFSET ?"
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // year and month are bound as text and compared as strings, so month must be zero-padded:
        // "03" matches a third month, while "3" matches nothing.
        _stmt.bindText(_argIndex, year)
        _argIndex = 2
        _stmt.bindText(_argIndex, month)
        _argIndex = 3
        // Positions 3 and 4 carry the page size and the number of rows to skip.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSubProjectId: Int = getColumnIndexOrThrow(_stmt, "subProjectId")
        val _columnIndexOfClientCase: Int = getColumnIndexOrThrow(_stmt, "clientCase")
        val _columnIndexOfActivityDescription: Int = getColumnIndexOrThrow(_stmt,
            "activityDescription")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt, "hourlyRate")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<TimeRecord> = mutableListOf()
        while (_stmt.step()) {
          val _item: TimeRecord
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProjectId: Long?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getLong(_columnIndexOfProjectId)
          }
          val _tmpSubProjectId: Long?
          if (_stmt.isNull(_columnIndexOfSubProjectId)) {
            _tmpSubProjectId = null
          } else {
            _tmpSubProjectId = _stmt.getLong(_columnIndexOfSubProjectId)
          }
          val _tmpClientCase: String
          _tmpClientCase = _stmt.getText(_columnIndexOfClientCase)
          val _tmpActivityDescription: String
          _tmpActivityDescription = _stmt.getText(_columnIndexOfActivityDescription)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = TimeRecord(_tmpId,_tmpProjectId,_tmpSubProjectId,_tmpClientCase,_tmpActivityDescription,_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpHourlyRate,_tmpIsDeleted,_tmpDeletedAt,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Runs the same SQL and mapping as getRecordsByDate, so for the same argument both return the
   * same list.
   */
  public override suspend fun getTimeRecordsByDate(date: Long): List<TimeRecord> {
    val _sql: String =
        "SELECT * FROM time_records WHERE isDeleted = 0 AND date(datetime(startTime/1000, 'unixepoch', 'localtime')) = date(datetime(?/1000, 'unixepoch', 'localtime')) ORDER BY startTime DESC"
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, date)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSubProjectId: Int = getColumnIndexOrThrow(_stmt, "subProjectId")
        val _columnIndexOfClientCase: Int = getColumnIndexOrThrow(_stmt, "clientCase")
        val _columnIndexOfActivityDescription: Int = getColumnIndexOrThrow(_stmt,
            "activityDescription")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt, "hourlyRate")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<TimeRecord> = mutableListOf()
        while (_stmt.step()) {
          val _item: TimeRecord
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProjectId: Long?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getLong(_columnIndexOfProjectId)
          }
          val _tmpSubProjectId: Long?
          if (_stmt.isNull(_columnIndexOfSubProjectId)) {
            _tmpSubProjectId = null
          } else {
            _tmpSubProjectId = _stmt.getLong(_columnIndexOfSubProjectId)
          }
          val _tmpClientCase: String
          _tmpClientCase = _stmt.getText(_columnIndexOfClientCase)
          val _tmpActivityDescription: String
          _tmpActivityDescription = _stmt.getText(_columnIndexOfActivityDescription)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = TimeRecord(_tmpId,_tmpProjectId,_tmpSubProjectId,_tmpClientCase,_tmpActivityDescription,_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpHourlyRate,_tmpIsDeleted,_tmpDeletedAt,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Sums endTime minus startTime in milliseconds for the local day, unlike the duration-based
   * totals above. Rows with a NULL endTime contribute NULL, which SUM skips: rows (1000, 4000) and
   * (5000, NULL) total 3000.
   */
  public override suspend fun getTotalDurationByDate(date: Long): Long? {
    // With no matching rows, or only rows lacking an endTime, SUM yields NULL, and that NULL is
    // passed through to the caller as null.
    val _sql: String =
        "SELECT SUM((endTime - startTime)) FROM time_records WHERE isDeleted = 0 AND date(datetime(startTime/1000, 'unixepoch', 'localtime')) = date(datetime(?/1000, 'unixepoch', 'localtime'))"
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, date)
        val _result: Long?
        if (_stmt.step()) {
          // The column is checked for NULL before getLong because getLong would report NULL as 0,
          // and the caller could not tell an empty day from a zero total.
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Like getRecordsByDateRange but limited to the given project ids, oldest start first; rows with
   * a NULL projectId are never included.
   */
  public override suspend fun getRecordsByDateRangeAndProjects(
    startDate: Long,
    endDate: Long,
    projectIds: List<Long>,
  ): List<TimeRecord> {
    // The SQL is assembled per call because the number of placeholders in the IN list depends on
    // the size of projectIds.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT * FROM time_records \n")
    _stringBuilder.append("        WHERE isDeleted = 0 \n")
    _stringBuilder.append("        AND startTime >= ? \n")
    _stringBuilder.append("        AND startTime < ?\n")
    _stringBuilder.append("        AND projectId IN (")
    val _inputSize: Int = projectIds.size
    // Appends one comma-separated ? per id, so three ids give "?,?,?"; an empty list leaves "IN
    // ()", which SQLite accepts and which matches no row.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ORDER BY startTime ASC")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        // Project ids start at placeholder 3, after the two range bounds, and are bound in list
        // order; _argIndex reaches 3 + size when the loop ends.
        _argIndex = 3
        for (_item: Long in projectIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSubProjectId: Int = getColumnIndexOrThrow(_stmt, "subProjectId")
        val _columnIndexOfClientCase: Int = getColumnIndexOrThrow(_stmt, "clientCase")
        val _columnIndexOfActivityDescription: Int = getColumnIndexOrThrow(_stmt,
            "activityDescription")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt, "hourlyRate")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<TimeRecord> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: TimeRecord
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProjectId: Long?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getLong(_columnIndexOfProjectId)
          }
          val _tmpSubProjectId: Long?
          if (_stmt.isNull(_columnIndexOfSubProjectId)) {
            _tmpSubProjectId = null
          } else {
            _tmpSubProjectId = _stmt.getLong(_columnIndexOfSubProjectId)
          }
          val _tmpClientCase: String
          _tmpClientCase = _stmt.getText(_columnIndexOfClientCase)
          val _tmpActivityDescription: String
          _tmpActivityDescription = _stmt.getText(_columnIndexOfActivityDescription)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item_1 = TimeRecord(_tmpId,_tmpProjectId,_tmpSubProjectId,_tmpClientCase,_tmpActivityDescription,_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpHourlyRate,_tmpIsDeleted,_tmpDeletedAt,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Sums the duration column for the given projects in the half-open range; COALESCE makes an
   * empty match, including an empty id list, return 0.0.
   */
  public override suspend fun getTotalDurationByDateRangeAndProjects(
    startDate: Long,
    endDate: Long,
    projectIds: List<Long>,
  ): Double {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT COALESCE(SUM(duration), 0) FROM time_records \n")
    _stringBuilder.append("        WHERE isDeleted = 0 \n")
    _stringBuilder.append("        AND startTime >= ? \n")
    _stringBuilder.append("        AND startTime < ?\n")
    _stringBuilder.append("        AND projectId IN (")
    val _inputSize: Int = projectIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        _argIndex = 3
        // Binding order must match the placeholders built above: index 1 is startDate, 2 is
        // endDate, then one index per project id.
        for (_item: Long in projectIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _result: Double
        if (_stmt.step()) {
          val _tmp: Double
          _tmp = _stmt.getDouble(0)
          _result = _tmp
        } else {
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Counts the rows getRecordsByDateRangeAndProjects would return for the same arguments.
   */
  public override suspend fun getRecordCountByDateRangeAndProjects(
    startDate: Long,
    endDate: Long,
    projectIds: List<Long>,
  ): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT COUNT(*) FROM time_records \n")
    _stringBuilder.append("        WHERE isDeleted = 0 \n")
    _stringBuilder.append("        AND startTime >= ? \n")
    _stringBuilder.append("        AND startTime < ?\n")
    _stringBuilder.append("        AND projectId IN (")
    val _inputSize: Int = projectIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        _argIndex = 3
        for (_item: Long in projectIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Returns each project id that has at least one non-deleted record starting in the range, once
   * each; there is no ORDER BY, so the order of ids is not fixed.
   */
  public override suspend fun getProjectIdsWithRecordsByDateRange(startDate: Long, endDate: Long):
      List<Long> {
    // DISTINCT collapses repeated ids, and IS NOT NULL keeps records without a project out of the
    // list, since the result type holds non-null Longs.
    val _sql: String =
        "\n        SELECT DISTINCT projectId FROM time_records \n        WHERE isDeleted = 0 \n        AND startTime >= ? \n        AND startTime < ?\n        AND projectId IS NOT NULL\n    "
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item: Long
          // The query selects a single column, so it is read by position 0 rather than by name.
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Restricts the distinct ids to those in projectIds, so the result is a subset of that list
   * containing only ids with records in the range.
   */
  public override suspend fun getProjectIdsWithRecordsByDateRangeAndProjects(
    startDate: Long,
    endDate: Long,
    projectIds: List<Long>,
  ): List<Long> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT DISTINCT projectId FROM time_records \n")
    _stringBuilder.append("        WHERE isDeleted = 0 \n")
    _stringBuilder.append("        AND startTime >= ? \n")
    _stringBuilder.append("        AND startTime < ?\n")
    _stringBuilder.append("        AND projectId IN (")
    val _inputSize: Int = projectIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        AND projectId IS NOT NULL")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        _argIndex = 3
        // Ids from the argument are bound starting at index 3; duplicates in the list are allowed
        // and do not duplicate results thanks to DISTINCT.
        for (_item: Long in projectIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Long
          _item_1 = _stmt.getLong(0)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Same SQL and mapping as getRecentRecords; both return the latest limit records by createdAt.
   */
  public override suspend fun getRecentTimeRecords(limit: Int): List<TimeRecord> {
    val _sql: String =
        "SELECT * FROM time_records WHERE isDeleted = 0 ORDER BY createdAt DESC LIMIT ?"
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSubProjectId: Int = getColumnIndexOrThrow(_stmt, "subProjectId")
        val _columnIndexOfClientCase: Int = getColumnIndexOrThrow(_stmt, "clientCase")
        val _columnIndexOfActivityDescription: Int = getColumnIndexOrThrow(_stmt,
            "activityDescription")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt, "hourlyRate")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<TimeRecord> = mutableListOf()
        while (_stmt.step()) {
          val _item: TimeRecord
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProjectId: Long?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getLong(_columnIndexOfProjectId)
          }
          val _tmpSubProjectId: Long?
          if (_stmt.isNull(_columnIndexOfSubProjectId)) {
            _tmpSubProjectId = null
          } else {
            _tmpSubProjectId = _stmt.getLong(_columnIndexOfSubProjectId)
          }
          val _tmpClientCase: String
          _tmpClientCase = _stmt.getText(_columnIndexOfClientCase)
          val _tmpActivityDescription: String
          _tmpActivityDescription = _stmt.getText(_columnIndexOfActivityDescription)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = TimeRecord(_tmpId,_tmpProjectId,_tmpSubProjectId,_tmpClientCase,_tmpActivityDescription,_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpHourlyRate,_tmpIsDeleted,_tmpDeletedAt,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Orders by when the work started instead of when the record was created, so a record entered
   * late for an earlier start appears further down than in getRecentRecords.
   */
  public override suspend fun getRecentRecordsOrderByStartTime(limit: Int): List<TimeRecord> {
    val _sql: String =
        "SELECT * FROM time_records WHERE isDeleted = 0 ORDER BY startTime DESC LIMIT ?"
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSubProjectId: Int = getColumnIndexOrThrow(_stmt, "subProjectId")
        val _columnIndexOfClientCase: Int = getColumnIndexOrThrow(_stmt, "clientCase")
        val _columnIndexOfActivityDescription: Int = getColumnIndexOrThrow(_stmt,
            "activityDescription")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt, "hourlyRate")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<TimeRecord> = mutableListOf()
        while (_stmt.step()) {
          val _item: TimeRecord
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProjectId: Long?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getLong(_columnIndexOfProjectId)
          }
          val _tmpSubProjectId: Long?
          if (_stmt.isNull(_columnIndexOfSubProjectId)) {
            _tmpSubProjectId = null
          } else {
            _tmpSubProjectId = _stmt.getLong(_columnIndexOfSubProjectId)
          }
          val _tmpClientCase: String
          _tmpClientCase = _stmt.getText(_columnIndexOfClientCase)
          val _tmpActivityDescription: String
          _tmpActivityDescription = _stmt.getText(_columnIndexOfActivityDescription)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = TimeRecord(_tmpId,_tmpProjectId,_tmpSubProjectId,_tmpClientCase,_tmpActivityDescription,_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpHourlyRate,_tmpIsDeleted,_tmpDeletedAt,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Orders by the last update time, so a record edited recently rises to the top even if it was
   * created long ago.
   */
  public override suspend fun getRecentRecordsOrderByUpdatedAt(limit: Int): List<TimeRecord> {
    val _sql: String =
        "SELECT * FROM time_records WHERE isDeleted = 0 ORDER BY updatedAt DESC LIMIT ?"
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSubProjectId: Int = getColumnIndexOrThrow(_stmt, "subProjectId")
        val _columnIndexOfClientCase: Int = getColumnIndexOrThrow(_stmt, "clientCase")
        val _columnIndexOfActivityDescription: Int = getColumnIndexOrThrow(_stmt,
            "activityDescription")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt, "hourlyRate")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<TimeRecord> = mutableListOf()
        while (_stmt.step()) {
          val _item: TimeRecord
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProjectId: Long?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getLong(_columnIndexOfProjectId)
          }
          val _tmpSubProjectId: Long?
          if (_stmt.isNull(_columnIndexOfSubProjectId)) {
            _tmpSubProjectId = null
          } else {
            _tmpSubProjectId = _stmt.getLong(_columnIndexOfSubProjectId)
          }
          val _tmpClientCase: String
          _tmpClientCase = _stmt.getText(_columnIndexOfClientCase)
          val _tmpActivityDescription: String
          _tmpActivityDescription = _stmt.getText(_columnIndexOfActivityDescription)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = TimeRecord(_tmpId,_tmpProjectId,_tmpSubProjectId,_tmpClientCase,_tmpActivityDescription,_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpHourlyRate,_tmpIsDeleted,_tmpDeletedAt,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Returns non-deleted records created or updated strictly after lastBackupTime, most recently
   * updated first. A record whose timestamps equal lastBackupTime is excluded, and soft-deleted
   * records are left out whatever their timestamps.
   */
  public override suspend fun getChangedRecordsSince(lastBackupTime: Long): List<TimeRecord> {
    val _sql: String =
        "SELECT * FROM time_records WHERE (createdAt > ? OR updatedAt > ?) AND isDeleted = 0 ORDER BY updatedAt DESC, createdAt DESC"
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The same timestamp is bound to both placeholders, once for the createdAt test and once
        // for the updatedAt test.
        _stmt.bindLong(_argIndex, lastBackupTime)
        _argIndex = 2
        _stmt.bindLong(_argIndex, lastBackupTime)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSubProjectId: Int = getColumnIndexOrThrow(_stmt, "subProjectId")
        val _columnIndexOfClientCase: Int = getColumnIndexOrThrow(_stmt, "clientCase")
        val _columnIndexOfActivityDescription: Int = getColumnIndexOrThrow(_stmt,
            "activityDescription")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt, "hourlyRate")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<TimeRecord> = mutableListOf()
        while (_stmt.step()) {
          val _item: TimeRecord
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProjectId: Long?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getLong(_columnIndexOfProjectId)
          }
          val _tmpSubProjectId: Long?
          if (_stmt.isNull(_columnIndexOfSubProjectId)) {
            _tmpSubProjectId = null
          } else {
            _tmpSubProjectId = _stmt.getLong(_columnIndexOfSubProjectId)
          }
          val _tmpClientCase: String
          _tmpClientCase = _stmt.getText(_columnIndexOfClientCase)
          val _tmpActivityDescription: String
          _tmpActivityDescription = _stmt.getText(_columnIndexOfActivityDescription)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = TimeRecord(_tmpId,_tmpProjectId,_tmpSubProjectId,_tmpClientCase,_tmpActivityDescription,_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpHourlyRate,_tmpIsDeleted,_tmpDeletedAt,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Soft-deletes one record by setting the flag and storing deletedAt; updatedAt is left as it
   * was, and an unknown id affects no row.
   */
  public override suspend fun markAsDeleted(id: Long, deletedAt: Long) {
    val _sql: String = "UPDATE time_records SET isDeleted = 1, deletedAt = ? WHERE id = ?"
    return performSuspending(db, false, true, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // deletedAt fills placeholder 1 because it appears in the SET clause before the WHERE id.
        _stmt.bindLong(_argIndex, deletedAt)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Soft-deletes several records in one statement and one transaction, stamping all of them with
   * the same deletedAt.
   */
  public override suspend fun markAsDeleted(ids: List<Long>, deletedAt: Long) {
    val _stringBuilder: StringBuilder = StringBuilder()
    // The IN list is filled from ids below; with ids [7, 9] the finished SQL ends in "id IN
    // (?,?)".
    _stringBuilder.append("UPDATE time_records SET isDeleted = 1, deletedAt = ? WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db, false, true, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, deletedAt)
        _argIndex = 2
        // Ids occupy placeholders 2 upward after deletedAt at 1; for [7, 9], 7 goes to index 2 and
        // 9 to index 3.
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Lists only soft-deleted records, most recently deleted first; in a descending order SQLite
   * places rows with a NULL deletedAt last.
   */
  public override suspend fun getDeletedRecords(): List<TimeRecord> {
    val _sql: String = "SELECT * FROM time_records WHERE isDeleted = 1 ORDER BY deletedAt DESC"
    return performSuspending(db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSubProjectId: Int = getColumnIndexOrThrow(_stmt, "subProjectId")
        val _columnIndexOfClientCase: Int = getColumnIndexOrThrow(_stmt, "clientCase")
        val _columnIndexOfActivityDescription: Int = getColumnIndexOrThrow(_stmt,
            "activityDescription")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt, "hourlyRate")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<TimeRecord> = mutableListOf()
        while (_stmt.step()) {
          val _item: TimeRecord
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProjectId: Long?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getLong(_columnIndexOfProjectId)
          }
          val _tmpSubProjectId: Long?
          if (_stmt.isNull(_columnIndexOfSubProjectId)) {
            _tmpSubProjectId = null
          } else {
            _tmpSubProjectId = _stmt.getLong(_columnIndexOfSubProjectId)
          }
          val _tmpClientCase: String
          _tmpClientCase = _stmt.getText(_columnIndexOfClientCase)
          val _tmpActivityDescription: String
          _tmpActivityDescription = _stmt.getText(_columnIndexOfActivityDescription)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = TimeRecord(_tmpId,_tmpProjectId,_tmpSubProjectId,_tmpClientCase,_tmpActivityDescription,_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpHourlyRate,_tmpIsDeleted,_tmpDeletedAt,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Undoes a soft delete by clearing the flag and deletedAt, which makes the record visible again
   * to every isDeleted = 0 query; updatedAt is left as it was.
   */
  public override suspend fun restoreRecord(id: Long) {
    val _sql: String = "UPDATE time_records SET isDeleted = 0, deletedAt = NULL WHERE id = ?"
    return performSuspending(db, false, true, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Holds the class-level helpers: the converter list and the month query shared with
   * getRecordsByMonth.
   */
  public companion object {
    /**
     * No custom type converters are needed, because every TimeRecord field is a number, string or
     * boolean bound directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Runs the month query on a connection owned by the caller; it closes only its own statement.
     * year and month are matched as text, so month needs two digits as in getRecordsByMonthPaged.
     */
    internal fun runGetRecordsByMonth(year: String, month: String, _connection: SQLiteConnection): List<TimeRecord> {
      val _sql: String =
          "SELECT * FROM time_records WHERE isDeleted = 0 AND strftime('%Y', datetime(startTime/1000, 'unixepoch', 'localtime')) = ? AND strftime('%m', datetime(startTime/1000, 'unixepoch', 'localtime')) = ? ORDER BY startTime DESC"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try is an expression whose value is the result list, so the list is returned after
      // finally has closed the statement.
      return try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, year)
        _argIndex = 2
        _stmt.bindText(_argIndex, month)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSubProjectId: Int = getColumnIndexOrThrow(_stmt, "subProjectId")
        val _columnIndexOfClientCase: Int = getColumnIndexOrThrow(_stmt, "clientCase")
        val _columnIndexOfActivityDescription: Int = getColumnIndexOrThrow(_stmt,
            "activityDescription")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt, "hourlyRate")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<TimeRecord> = mutableListOf()
        while (_stmt.step()) {
          val _item: TimeRecord
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpProjectId: Long?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getLong(_columnIndexOfProjectId)
          }
          val _tmpSubProjectId: Long?
          if (_stmt.isNull(_columnIndexOfSubProjectId)) {
            _tmpSubProjectId = null
          } else {
            _tmpSubProjectId = _stmt.getLong(_columnIndexOfSubProjectId)
          }
          val _tmpClientCase: String
          _tmpClientCase = _stmt.getText(_columnIndexOfClientCase)
          val _tmpActivityDescription: String
          _tmpActivityDescription = _stmt.getText(_columnIndexOfActivityDescription)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpDuration: Double
          _tmpDuration = _stmt.getDouble(_columnIndexOfDuration)
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = TimeRecord(_tmpId,_tmpProjectId,_tmpSubProjectId,_tmpClientCase,_tmpActivityDescription,_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpHourlyRate,_tmpIsDeleted,_tmpDeletedAt,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}
