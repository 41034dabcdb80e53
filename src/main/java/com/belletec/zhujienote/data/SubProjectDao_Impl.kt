/*
 * Maps SubProject entities to and from the subprojects table through Room's suspending connection
 * API. The insert and the three deletes call performSuspending with read-only false and
 * in-transaction true, so each runs in its own write transaction. The four row queries and the
 * count run read-only without a transaction. Inserts go through one EntityInsertAdapter field,
 * whose SQL text and bind order must agree. Reads resolve column positions by name, then copy each
 * row into a SubProject. No call order is required between methods, and the class holds no mutable
 * state.
 */
package com.belletec.zhujienote.data

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.room.EntityInsertAdapter
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow

/**
 * Each operation prepares its own statement inside performSuspending and closes it before returning. Rows map to
 * SubProject by column name, in constructor order: id, parentProjectId, name, startDate, endDate,
 * hourlyRate, totalFee, description, addDate.
 */
@Suppress("UNCHECKED_CAST")
public class SubProjectDao_Impl(
  __db: RoomDatabase,
) : SubProjectDao {
  /**
   * The adapter is shared by every insertSubProject call. bind() fills placeholders by position 1
   * to 9, so its order must match the column list in createQuery exactly.
   */
  private val __insertAdapterOfSubProject: EntityInsertAdapter<SubProject> = object : EntityInsertAdapter<SubProject>() {
    // nullif(?, 0) turns an id of 0 into NULL, so a SubProject built with id 0 is stored without
    // an explicit id, letting SQLite assign one when id is the integer primary key. A nonzero id
    // is written as given, and under OR REPLACE a row already holding that key is removed and
    // replaced rather than raising a conflict.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `subprojects` (`id`,`parentProjectId`,`name`,`startDate`,`endDate`,`hourlyRate`,`totalFee`,`description`,`addDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SubProject) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.parentProjectId)
      statement.bindText(3, entity.name)
      // Nullable dates are bound as SQL NULL rather than a number, so a missing start or end date
      // reads back as null instead of 0.
      val _tmpStartDate: Long? = entity.startDate
      if (_tmpStartDate == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmpStartDate)
      }
      val _tmpEndDate: Long? = entity.endDate
      if (_tmpEndDate == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmpEndDate)
      }
      statement.bindDouble(6, entity.hourlyRate)
      statement.bindDouble(7, entity.totalFee)
      statement.bindText(8, entity.description)
      statement.bindLong(9, entity.addDate)
    }
  }

  /**
   * Each operation hands this database to performSuspending, which obtains a connection from it
   * and opens a transaction when one is requested.
   */
  private val __db: RoomDatabase = __db

  /**
   * Delegates to the companion helper with the transaction's connection, so the adapter writes on
   * that same connection. Returns the rowid reported for the row just written.
   */
  override public suspend fun insertSubProject(subProject: SubProject): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = insertSubProjectAndReturnId(this, subProject, _connection)
    _result
  }

  /**
   * An id that matches no row changes nothing and does not throw. A DELETE yields no rows, so the
   * result of step() is ignored.
   */
  override public suspend fun deleteSubProject(id: Long) {
    val _sql: String = "DELETE FROM subprojects WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the prepared statement even when binding or stepping throws, so a
      // failed delete does not leave it open.
      try {
        val _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns null when no row has this id; only the first stepped row is ever read.
   */
  override public suspend fun getSubProjectById(id: Long): SubProject? {
    val _sql: String = "SELECT * FROM subprojects WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Positions are looked up by name before stepping, so the mapping does not depend on the
        // column order SELECT * produces. A missing column makes getColumnIndexOrThrow throw
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfParentProjectId: Int = getColumnIndexOrThrow(_stmt, "parentProjectId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt, "hourlyRate")
        val _columnIndexOfTotalFee: Int = getColumnIndexOrThrow(_stmt, "totalFee")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAddDate: Int = getColumnIndexOrThrow(_stmt, "addDate")
        val _result: SubProject?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpParentProjectId: Long
          _tmpParentProjectId = _stmt.getLong(_columnIndexOfParentProjectId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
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
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpTotalFee: Double
          _tmpTotalFee = _stmt.getDouble(_columnIndexOfTotalFee)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAddDate: Long
          _tmpAddDate = _stmt.getLong(_columnIndexOfAddDate)
          // Arguments must follow the SubProject constructor order. Swapping startDate and endDate
          // here would still compile, since both are Long?, but would silently exchange the two
          // values.
          _result =
              SubProject(_tmpId,_tmpParentProjectId,_tmpName,_tmpStartDate,_tmpEndDate,_tmpHourlyRate,_tmpTotalFee,_tmpDescription,_tmpAddDate)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one parent's children, newest addDate first. An unknown parent gives an empty list,
   * not null.
   */
  override public suspend fun getSubProjectsByParentId(parentProjectId: Long): List<SubProject> {
    val _sql: String = "SELECT * FROM subprojects WHERE parentProjectId = ? ORDER BY addDate DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindLong(_argIndex, parentProjectId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfParentProjectId: Int = getColumnIndexOrThrow(_stmt, "parentProjectId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt, "hourlyRate")
        val _columnIndexOfTotalFee: Int = getColumnIndexOrThrow(_stmt, "totalFee")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAddDate: Int = getColumnIndexOrThrow(_stmt, "addDate")
        val _result: MutableList<SubProject> = mutableListOf()
        // step() returns false after the last row, so the loop builds exactly one SubProject per
        // matching row.
        while (_stmt.step()) {
          val _item: SubProject
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpParentProjectId: Long
          _tmpParentProjectId = _stmt.getLong(_columnIndexOfParentProjectId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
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
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpTotalFee: Double
          _tmpTotalFee = _stmt.getDouble(_columnIndexOfTotalFee)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAddDate: Long
          _tmpAddDate = _stmt.getLong(_columnIndexOfAddDate)
          _item =
              SubProject(_tmpId,_tmpParentProjectId,_tmpName,_tmpStartDate,_tmpEndDate,_tmpHourlyRate,_tmpTotalFee,_tmpDescription,_tmpAddDate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The filter is on addDate, not on the startDate column, whatever the parameter is called. The
   * bound is inclusive: with startDate 1000, a row added at 1000 is returned.
   */
  override public suspend fun getRecentSubProjects(startDate: Long): List<SubProject> {
    val _sql: String = "SELECT * FROM subprojects WHERE addDate >= ? ORDER BY addDate DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startDate)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfParentProjectId: Int = getColumnIndexOrThrow(_stmt, "parentProjectId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt, "hourlyRate")
        val _columnIndexOfTotalFee: Int = getColumnIndexOrThrow(_stmt, "totalFee")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAddDate: Int = getColumnIndexOrThrow(_stmt, "addDate")
        val _result: MutableList<SubProject> = mutableListOf()
        while (_stmt.step()) {
          val _item: SubProject
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpParentProjectId: Long
          _tmpParentProjectId = _stmt.getLong(_columnIndexOfParentProjectId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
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
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpTotalFee: Double
          _tmpTotalFee = _stmt.getDouble(_columnIndexOfTotalFee)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAddDate: Long
          _tmpAddDate = _stmt.getLong(_columnIndexOfAddDate)
          _item =
              SubProject(_tmpId,_tmpParentProjectId,_tmpName,_tmpStartDate,_tmpEndDate,_tmpHourlyRate,_tmpTotalFee,_tmpDescription,_tmpAddDate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * COUNT(*) yields one row even when nothing matches, so step() returns true and the result is 0
   * for an unknown parent. The else branch covers only a statement that returns no row.
   */
  override public suspend fun getSubProjectCountByParentId(parentProjectId: Long): Int {
    val _sql: String = "SELECT COUNT(*) FROM subprojects WHERE parentProjectId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindLong(_argIndex, parentProjectId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // SQLite returns the count as a 64-bit integer, which is narrowed to Int to match the
          // declared return type.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row, whatever its parent, in one statement inside a write transaction.
   */
  override public suspend fun deleteAllSubProjects() {
    val _sql: String = "DELETE FROM subprojects"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes all children of one parent and leaves other parents' subprojects untouched. A parent
   * with no children is a no-op.
   */
  override public suspend fun deleteSubProjectsByParentId(parentProjectId: Long) {
    val _sql: String = "DELETE FROM subprojects WHERE parentProjectId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindLong(_argIndex, parentProjectId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike getRecentSubProjects, this uses a strict >: with lastBackupTime 1000, a row whose
   * addDate is exactly 1000 is skipped and one at 1001 is returned. Only addDate is compared, so a
   * row rewritten through insertSubProject with its old addDate is not reported again.
   */
  override public suspend fun getChangedSubProjectsSince(lastBackupTime: Long): List<SubProject> {
    val _sql: String = "SELECT * FROM subprojects WHERE addDate > ? ORDER BY addDate DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindLong(_argIndex, lastBackupTime)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfParentProjectId: Int = getColumnIndexOrThrow(_stmt, "parentProjectId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt, "hourlyRate")
        val _columnIndexOfTotalFee: Int = getColumnIndexOrThrow(_stmt, "totalFee")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfAddDate: Int = getColumnIndexOrThrow(_stmt, "addDate")
        val _result: MutableList<SubProject> = mutableListOf()
        while (_stmt.step()) {
          val _item: SubProject
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpParentProjectId: Long
          _tmpParentProjectId = _stmt.getLong(_columnIndexOfParentProjectId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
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
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpTotalFee: Double
          _tmpTotalFee = _stmt.getDouble(_columnIndexOfTotalFee)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAddDate: Long
          _tmpAddDate = _stmt.getLong(_columnIndexOfAddDate)
          _item =
              SubProject(_tmpId,_tmpParentProjectId,_tmpName,_tmpStartDate,_tmpEndDate,_tmpHourlyRate,_tmpTotalFee,_tmpDescription,_tmpAddDate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * insertSubProjectAndReturnId, called from insertSubProject, reaches the private adapter through
   * the passed instance. It then writes on the connection of the already open transaction.
   */
  public companion object {
    /**
     * No type converters are needed, because every column binds directly as a Long, Double or
     * String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /** Body of insertSubProject's transaction (BranchingFunction kind 5). */
    internal fun insertSubProjectAndReturnId(_this: SubProjectDao_Impl, subProject: SubProject, connection: androidx.sqlite.SQLiteConnection): Long =
      _this.__insertAdapterOfSubProject.insertAndReturnId(connection, subProject)
  }
}
