/*
 * Stores and reads Project rows in the `projects` table for the ProjectDao contract by running SQL
 * on connections lent by RoomDatabase. Each public method passes performSuspending a read-only
 * flag and a transaction flag, (true, false) for queries and (false, true) for writes, along with
 * a block that calls a companion helper or a write adapter. The helpers prepare a statement, bind
 * parameters starting at index 1, step through the rows and close the statement in a finally
 * block. The read helpers look up column indexes by name and build one Project per row, turning a
 * NULL imagePath into null.
 */
package com.belletec.zhujienote.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class ProjectDao_Impl(
  private val __db: RoomDatabase,
) : ProjectDao {
  /**
   * Insert adapter reused for every insertProject call. Because of OR REPLACE, an insert whose id
   * matches an existing row overwrites that row instead of failing. nullif(?, 0) sends an id of 0
   * as NULL and any other id as given, so a Project built with id 0 does not claim key 0.
   */
  private val __insertAdapterOfProject: EntityInsertAdapter<Project> = object :
      EntityInsertAdapter<Project>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `projects` (`id`,`name`,`description`,`address`,`hourlyRate`,`addDate`,`imagePath`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

    // Parameter positions 1 to 7 must follow the column order in the INSERT text above; moving a
    // column in one place without the other would store values in the wrong columns.
    protected override fun bind(statement: SQLiteStatement, entity: Project) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.name)
      statement.bindText(3, entity.description)
      statement.bindText(4, entity.address)
      statement.bindDouble(5, entity.hourlyRate)
      statement.bindLong(6, entity.addDate)
      // imagePath is the only nullable field, so it alone needs an explicit bindNull branch;
      // bindText takes a non-null String.
      val _tmpImagePath: String? = entity.imagePath
      if (_tmpImagePath == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpImagePath)
      }
    }
  }

  /**
   * Update adapter that matches the row by its current id. OR ABORT makes a constraint violation
   * fail the statement rather than replace another row.
   */
  private val __updateAdapterOfProject: EntityDeleteOrUpdateAdapter<Project> = object :
      EntityDeleteOrUpdateAdapter<Project>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `projects` SET `id` = ?,`name` = ?,`description` = ?,`address` = ?,`hourlyRate` = ?,`addDate` = ?,`imagePath` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Project) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.name)
      statement.bindText(3, entity.description)
      statement.bindText(4, entity.address)
      statement.bindDouble(5, entity.hourlyRate)
      statement.bindLong(6, entity.addDate)
      val _tmpImagePath: String? = entity.imagePath
      if (_tmpImagePath == null) statement.bindNull(7) else statement.bindText(7, _tmpImagePath)
      // The id is bound twice: at position 1 for the SET list and at position 8 for the WHERE
      // clause. The row therefore keeps its id, and a Project whose id has no row changes nothing.
      statement.bindLong(8, entity.id)
    }
  }

  /**
   * Writes through the update adapter, and no affected-row count is returned to the caller.
   */
  public override suspend fun updateProject(project: Project): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfProject.handle(_connection, project)
  }

  /**
   * Returns the rowid reported by insertAndReturnId for the row just written, which
   * SampleDataGenerator keeps as the project id for later records.
   */
  public override suspend fun insertProject(project: Project): Long = performSuspending(__db,
      false, true) { _connection ->
    runInsertProject(this, project, _connection)
  }

  /**
   * Lists every project, newest addDate first.
   */
  public override suspend fun getAllProjects(): List<Project> = performSuspending(__db, true,
      false) { _connection ->
    runGetAllProjects("SELECT * FROM projects ORDER BY addDate DESC", _connection)
  }

  /**
   * Uses a strict greater-than, so a project whose addDate equals lastBackupTime is left out.
   * getRecentProjects uses >= and would include that row.
   */
  public override suspend fun getChangedProjectsSince(lastBackupTime: Long): List<Project> =
      performSuspending(__db, true,
      false) { _connection ->
    runGetChangedProjectsSince("SELECT * FROM projects WHERE addDate > ? ORDER BY addDate DESC",
        lastBackupTime, _connection)
  }

  /**
   * Yields null when no row has this id.
   */
  public override suspend fun getProjectById(id: Long): Project? = performSuspending(__db, true,
      false) { _connection ->
    runGetProjectById("SELECT * FROM projects WHERE id = ?", id, _connection)
  }

  /**
   * Removes every row of `projects` in a single DELETE statement.
   */
  public override suspend fun deleteAllProjects() {
    performSuspending(__db, false, true) { _connection ->
      runDeleteAllProjects("DELETE FROM projects", _connection)
    }
  }

  /**
   * Deleting an id that does not exist completes without error and changes nothing.
   */
  public override suspend fun deleteProject(id: Long): Unit = performSuspending(__db, false,
      true) { _connection ->
    runDeleteProject("DELETE FROM projects WHERE id = ?", id, _connection)
  }

  public override suspend fun getProjectCount(): Int = performSuspending(__db, true,
      false) { _connection ->
    runGetProjectCount("SELECT COUNT(*) FROM projects", _connection)
  }

  /**
   * Keeps rows with addDate >= startDate, so a project added exactly at startDate is included.
   */
  public override suspend fun getRecentProjects(startDate: Long): List<Project> =
      performSuspending(__db, true,
      false) { _connection ->
    runGetRecentProjects("SELECT * FROM projects WHERE addDate >= ? ORDER BY addDate DESC",
        startDate, _connection)
  }

  public companion object {
    /**
     * Empty because every column is bound and read directly as Long, Text or Double, with no type
     * conversion step.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()

    /**
     * Resolves every column index by name before reading any row, so a missing column throws
     * before any Project is built. An empty table returns an empty list.
     */
    private fun runGetAllProjects(sql: String, connection: SQLiteConnection): List<Project> {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt,
            "description")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt,
            "hourlyRate")
        val _columnIndexOfAddDate: Int = getColumnIndexOrThrow(_stmt, "addDate")
        val _columnIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, "imagePath")
        val _result: MutableList<Project> = mutableListOf()
        // step() returns true while a row is available and false once the result is exhausted.
        while (_stmt.step()) {
          val _item: Project
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpAddDate: Long
          _tmpAddDate = _stmt.getLong(_columnIndexOfAddDate)
          val _tmpImagePath: String?
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _tmpImagePath = null
          } else {
            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
          }
          // The constructor arguments follow the Project parameter order: id, name, description,
          // address, hourlyRate, addDate, imagePath.
          _item =
              Project(_tmpId,_tmpName,_tmpDescription,_tmpAddress,_tmpHourlyRate,_tmpAddDate,_tmpImagePath)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Steps at most once, because id selects a single row, and returns null when that first step
     * finds nothing.
     */
    private fun runGetProjectById(
      sql: String,
      id: Long,
      connection: SQLiteConnection,
    ): Project? {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        // SQLite parameter indexes start at 1, and this query has just the one parameter.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt,
            "description")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt,
            "hourlyRate")
        val _columnIndexOfAddDate: Int = getColumnIndexOrThrow(_stmt, "addDate")
        val _columnIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, "imagePath")
        val _result: Project?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpAddDate: Long
          _tmpAddDate = _stmt.getLong(_columnIndexOfAddDate)
          val _tmpImagePath: String?
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _tmpImagePath = null
          } else {
            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
          }
          _result =
              Project(_tmpId,_tmpName,_tmpDescription,_tmpAddress,_tmpHourlyRate,_tmpAddDate,_tmpImagePath)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Same row mapping as runGetAllProjects, with lastBackupTime bound to the single placeholder.
     */
    private fun runGetChangedProjectsSince(
      sql: String,
      lastBackupTime: Long,
      connection: SQLiteConnection,
    ): List<Project> {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, lastBackupTime)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt,
            "description")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt,
            "hourlyRate")
        val _columnIndexOfAddDate: Int = getColumnIndexOrThrow(_stmt, "addDate")
        val _columnIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, "imagePath")
        val _result: MutableList<Project> = mutableListOf()
        while (_stmt.step()) {
          val _item: Project
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpAddDate: Long
          _tmpAddDate = _stmt.getLong(_columnIndexOfAddDate)
          val _tmpImagePath: String?
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _tmpImagePath = null
          } else {
            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
          }
          _item =
              Project(_tmpId,_tmpName,_tmpDescription,_tmpAddress,_tmpHourlyRate,_tmpAddDate,_tmpImagePath)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * One step() runs the DELETE, since the statement returns no rows.
     */
    private fun runDeleteAllProjects(sql: String, connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Binds the id and runs the DELETE once.
     */
    private fun runDeleteProject(
      sql: String,
      id: Long,
      connection: SQLiteConnection,
    ) {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * COUNT(*) always returns exactly one row, so the else branch that gives 0 only guards an
     * empty result.
     */
    private fun runGetProjectCount(sql: String, connection: SQLiteConnection): Int {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // toInt keeps the low 32 bits of the Long count.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Mapping matches runGetChangedProjectsSince; only the bound value and the comparison in the
     * SQL differ.
     */
    private fun runGetRecentProjects(
      sql: String,
      startDate: Long,
      connection: SQLiteConnection,
    ): List<Project> {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startDate)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt,
            "description")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfHourlyRate: Int = getColumnIndexOrThrow(_stmt,
            "hourlyRate")
        val _columnIndexOfAddDate: Int = getColumnIndexOrThrow(_stmt, "addDate")
        val _columnIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, "imagePath")
        val _result: MutableList<Project> = mutableListOf()
        while (_stmt.step()) {
          val _item: Project
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpHourlyRate: Double
          _tmpHourlyRate = _stmt.getDouble(_columnIndexOfHourlyRate)
          val _tmpAddDate: Long
          _tmpAddDate = _stmt.getLong(_columnIndexOfAddDate)
          val _tmpImagePath: String?
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _tmpImagePath = null
          } else {
            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
          }
          _item =
              Project(_tmpId,_tmpName,_tmpDescription,_tmpAddress,_tmpHourlyRate,_tmpAddDate,_tmpImagePath)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Takes the instance as a parameter because the insert adapter is an instance field that the
     * companion object cannot reach on its own.
     */
    internal fun runInsertProject(
      _this: ProjectDao_Impl,
      project: Project,
      connection: SQLiteConnection,
    ): Long = _this.__insertAdapterOfProject.insertAndReturnId(connection, project)
  }
}
