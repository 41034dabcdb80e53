/*
 * Defines the SQLite schema behind AppDatabase, with six tables for users, projects, time records,
 * expenses, subprojects and tasks, and hands out one DAO object per table. When a connection is
 * opened, Room works through the delegate from createOpenDelegate: it builds the tables on a fresh
 * file, compares every table with the expected layout on later opens, and turns foreign keys on
 * for each connection. The same six table names are shared by the invalidation tracker and
 * clearAllTables, so observers are notified and bulk clears reach every table. Each DAO is created
 * on first request and reused afterwards.
 */
package com.belletec.zhujienote.data

import androidx.room.InvalidationTracker
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import androidx.sqlite.execSQL
import androidx.room.RoomOpenDelegate
import androidx.room.migration.Migration
import androidx.room.migration.AutoMigrationSpec

/**
 * Room database class whose DAO getters and schema hooks are called by the AppDatabase base class;
 * every DAO receives this instance so its queries run on this database's connections.
 */
class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls to userDao() still share a
   * single UserDao_Impl; the same holds for the five other DAO fields below.
   */
  private val _userDao: Lazy<UserDao> = lazy {
    UserDao_Impl(this)
  }

  private val _projectDao: Lazy<ProjectDao> = lazy {
    ProjectDao_Impl(this)
  }

  private val _timeRecordDao: Lazy<TimeRecordDao> = lazy {
    TimeRecordDao_Impl(this)
  }

  private val _expenseDao: Lazy<ExpenseDao> = lazy {
    ExpenseDao_Impl(this)
  }

  private val _subProjectDao: Lazy<SubProjectDao> = lazy {
    SubProjectDao_Impl(this)
  }

  private val _taskDao: Lazy<TaskDao> = lazy {
    TaskDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The 13 is the schema version passed to Room; the first hash string is also written into
    // room_master_table in createAllTables, and Room compares the stored value with this one when
    // it opens an existing file.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(13, "0f3b710544a3cc9994e9df9aa4a59a47", "b8d156ab077426c87136e585e55079ee") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // server_id may be null and defaults to an empty string when an insert leaves it out,
        // while phone_verified is a non-null INTEGER that defaults to 0; the validation entries
        // for these two columns must carry the same defaults.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` TEXT DEFAULT '', `firmName` TEXT NOT NULL, `userName` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `wechatId` TEXT NOT NULL, `avatarPath` TEXT, `wechatQrCodePath` TEXT, `phone_verified` INTEGER NOT NULL DEFAULT 0, `passwordHash` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `projects` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `address` TEXT NOT NULL, `hourlyRate` REAL NOT NULL, `addDate` INTEGER NOT NULL, `imagePath` TEXT)")
        // projectId and subProjectId are nullable and declare no foreign key, so removing a
        // project leaves its time records in place at the database level; isDeleted and deletedAt
        // only mark a row and do not remove it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `time_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER, `subProjectId` INTEGER, `clientCase` TEXT NOT NULL, `activityDescription` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER, `duration` REAL NOT NULL, `hourlyRate` REAL NOT NULL, `isDeleted` INTEGER NOT NULL, `deletedAt` INTEGER, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)")
        // The four index names below must match the TableInfo.Index entries in onValidateSchema
        // exactly, or validation fails on the next open.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_time_records_startTime` ON `time_records` (`startTime`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_time_records_projectId` ON `time_records` (`projectId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_time_records_isDeleted` ON `time_records` (`isDeleted`)")
        // The composite index keeps isDeleted first, so a query that filters on isDeleted and then
        // takes a range or ordering on startTime can be answered from the index alone.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_time_records_isDeleted_startTime` ON `time_records` (`isDeleted`, `startTime`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `expenses` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordId` INTEGER NOT NULL, `description` TEXT NOT NULL, `amount` REAL NOT NULL, `expenseType` TEXT NOT NULL, `receiptPath` TEXT, `createdAt` INTEGER NOT NULL, FOREIGN KEY(`recordId`) REFERENCES `time_records`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_expenses_recordId` ON `expenses` (`recordId`)")
        // Subprojects must point at an existing project, and deleting a project removes its
        // subprojects through the cascade; nothing in this schema links subprojects back to
        // time_records.subProjectId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `subprojects` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentProjectId` INTEGER NOT NULL, `name` TEXT NOT NULL, `startDate` INTEGER, `endDate` INTEGER, `hourlyRate` REAL NOT NULL, `totalFee` REAL NOT NULL, `description` TEXT NOT NULL, `addDate` INTEGER NOT NULL, FOREIGN KEY(`parentProjectId`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_subprojects_parentProjectId` ON `subprojects` (`parentProjectId`)")
        // The tasks table has no indexes and no foreign keys, so it stands alone; its nullable
        // date columns hold nothing until they are set.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tasks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `isCompleted` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `completedAt` INTEGER, `startDate` INTEGER, `endDate` INTEGER, `reminderDate` INTEGER)")
        // room_master_table stores the identity hash. INSERT OR REPLACE keyed on a fixed id keeps
        // a single row, so running this again overwrites the value instead of adding a second row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0f3b710544a3cc9994e9df9aa4a59a47')")
      }

      // Drops only the six data tables and leaves room_master_table alone; Room calls this before
      // createAllTables when it rebuilds the schema, and that rebuild rewrites the hash row.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `users`")
        connection.execSQL("DROP TABLE IF EXISTS `projects`")
        connection.execSQL("DROP TABLE IF EXISTS `time_records`")
        connection.execSQL("DROP TABLE IF EXISTS `expenses`")
        connection.execSQL("DROP TABLE IF EXISTS `subprojects`")
        connection.execSQL("DROP TABLE IF EXISTS `tasks`")
      }

      // Nothing extra runs after the first creation; the tables and the hash row already come from
      // createAllTables.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open, not only the first. SQLite's foreign_keys setting belongs to each
      // connection and starts off, so without this line the two CASCADE rules and the reference
      // checks would be silently skipped.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Sets up the tracking Room uses to notify observers of table changes on this connection,
        // covering the tables listed in createInvalidationTracker.
        internalInitInvalidationTracker(connection)
      }

      // Clears Room's FTS sync triggers before a migration runs; this schema declares no FTS
      // tables, as the empty shadow table map below also shows.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // No work is needed after a migration; onValidateSchema still checks the migrated tables.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table in the order users, projects, time_records,
      // expenses, subprojects, tasks, reads the real one from the connection, and returns a
      // failure at the first mismatch, so a broken tasks table goes unreported while users is
      // wrong. Success is returned only when all six match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsUsers: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        // Arguments are name, declared type, not-null flag, primary key position, default value
        // and origin. For example, server_id on the next line is nullable, not part of the key (0)
        // and has the default '' as written in the CREATE TABLE statement.
        _columnsUsers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsUsers.put("server_id", TableInfo.Column("server_id", "TEXT", false, 0, "''", 1))
        _columnsUsers.put("firmName", TableInfo.Column("firmName", "TEXT", true, 0, null, 1))
        _columnsUsers.put("userName", TableInfo.Column("userName", "TEXT", true, 0, null, 1))
        _columnsUsers.put("email", TableInfo.Column("email", "TEXT", true, 0, null, 1))
        _columnsUsers.put("phone", TableInfo.Column("phone", "TEXT", true, 0, null, 1))
        _columnsUsers.put("wechatId", TableInfo.Column("wechatId", "TEXT", true, 0, null, 1))
        _columnsUsers.put("avatarPath", TableInfo.Column("avatarPath", "TEXT", false, 0, null, 1))
        _columnsUsers.put("wechatQrCodePath", TableInfo.Column("wechatQrCodePath", "TEXT", false, 0, null, 1))
        _columnsUsers.put("phone_verified", TableInfo.Column("phone_verified", "INTEGER", true, 0, "0", 1))
        _columnsUsers.put("passwordHash", TableInfo.Column("passwordHash", "TEXT", false, 0, null, 1))
        val _foreignKeysUsers: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
        val _indicesUsers: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
        val _infoUsers: TableInfo = TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers)
        val _existingUsers: TableInfo = TableInfo.read(connection, "users")
        // TableInfo equality covers columns, foreign keys and indices. A column added by hand to
        // the file, a missing index or a changed default therefore all give false, and Room then
        // reports the expected and found layouts in the message.
        if (!(_infoUsers == _existingUsers)) {
          return RoomOpenDelegate.ValidationResult(false, "users(com.belletec.zhujienote.data.User).\n Expected:\n" + _infoUsers + "\n Found:\n" + _existingUsers)
        }
        val _columnsProjects: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsProjects.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsProjects.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsProjects.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
        _columnsProjects.put("address", TableInfo.Column("address", "TEXT", true, 0, null, 1))
        _columnsProjects.put("hourlyRate", TableInfo.Column("hourlyRate", "REAL", true, 0, null, 1))
        _columnsProjects.put("addDate", TableInfo.Column("addDate", "INTEGER", true, 0, null, 1))
        _columnsProjects.put("imagePath", TableInfo.Column("imagePath", "TEXT", false, 0, null, 1))
        val _foreignKeysProjects: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
        val _indicesProjects: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
        val _infoProjects: TableInfo = TableInfo("projects", _columnsProjects, _foreignKeysProjects, _indicesProjects)
        val _existingProjects: TableInfo = TableInfo.read(connection, "projects")
        if (!(_infoProjects == _existingProjects)) {
          return RoomOpenDelegate.ValidationResult(false, "projects(com.belletec.zhujienote.data.Project).\n Expected:\n" + _infoProjects + "\n Found:\n" + _existingProjects)
        }
        val _columnsTimeRecords: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsTimeRecords.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsTimeRecords.put("projectId", TableInfo.Column("projectId", "INTEGER", false, 0, null, 1))
        _columnsTimeRecords.put("subProjectId", TableInfo.Column("subProjectId", "INTEGER", false, 0, null, 1))
        _columnsTimeRecords.put("clientCase", TableInfo.Column("clientCase", "TEXT", true, 0, null, 1))
        _columnsTimeRecords.put("activityDescription", TableInfo.Column("activityDescription", "TEXT", true, 0, null, 1))
        _columnsTimeRecords.put("startTime", TableInfo.Column("startTime", "INTEGER", true, 0, null, 1))
        _columnsTimeRecords.put("endTime", TableInfo.Column("endTime", "INTEGER", false, 0, null, 1))
        _columnsTimeRecords.put("duration", TableInfo.Column("duration", "REAL", true, 0, null, 1))
        _columnsTimeRecords.put("hourlyRate", TableInfo.Column("hourlyRate", "REAL", true, 0, null, 1))
        _columnsTimeRecords.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1))
        _columnsTimeRecords.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0, null, 1))
        _columnsTimeRecords.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsTimeRecords.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysTimeRecords: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
        val _indicesTimeRecords: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
        // Index arguments are name, unique flag, column list and sort order per column. The
        // composite index lists two orders, one for isDeleted and one for startTime, both ASC as
        // SQLite records them by default.
        _indicesTimeRecords.add(TableInfo.Index("index_time_records_startTime", false, listOf("startTime"), listOf("ASC")))
        _indicesTimeRecords.add(TableInfo.Index("index_time_records_projectId", false, listOf("projectId"), listOf("ASC")))
        _indicesTimeRecords.add(TableInfo.Index("index_time_records_isDeleted", false, listOf("isDeleted"), listOf("ASC")))
        _indicesTimeRecords.add(TableInfo.Index("index_time_records_isDeleted_startTime", false, listOf("isDeleted", "startTime"), listOf("ASC", "ASC")))
        val _infoTimeRecords: TableInfo = TableInfo("time_records", _columnsTimeRecords, _foreignKeysTimeRecords, _indicesTimeRecords)
        val _existingTimeRecords: TableInfo = TableInfo.read(connection, "time_records")
        if (!(_infoTimeRecords == _existingTimeRecords)) {
          return RoomOpenDelegate.ValidationResult(false, "time_records(com.belletec.zhujienote.data.TimeRecord).\n Expected:\n" + _infoTimeRecords + "\n Found:\n" + _existingTimeRecords)
        }
        val _columnsExpenses: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsExpenses.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsExpenses.put("recordId", TableInfo.Column("recordId", "INTEGER", true, 0, null, 1))
        _columnsExpenses.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
        _columnsExpenses.put("amount", TableInfo.Column("amount", "REAL", true, 0, null, 1))
        _columnsExpenses.put("expenseType", TableInfo.Column("expenseType", "TEXT", true, 0, null, 1))
        _columnsExpenses.put("receiptPath", TableInfo.Column("receiptPath", "TEXT", false, 0, null, 1))
        _columnsExpenses.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysExpenses: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
        // ForeignKey arguments are referenced table, on-delete action, on-update action, local
        // columns and referenced columns, so CASCADE and NO ACTION here mirror ON DELETE CASCADE
        // and ON UPDATE NO ACTION in the expenses DDL.
        _foreignKeysExpenses.add(TableInfo.ForeignKey("time_records", "CASCADE", "NO ACTION", listOf("recordId"), listOf("id")))
        val _indicesExpenses: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
        _indicesExpenses.add(TableInfo.Index("index_expenses_recordId", false, listOf("recordId"), listOf("ASC")))
        val _infoExpenses: TableInfo = TableInfo("expenses", _columnsExpenses, _foreignKeysExpenses, _indicesExpenses)
        val _existingExpenses: TableInfo = TableInfo.read(connection, "expenses")
        if (!(_infoExpenses == _existingExpenses)) {
          return RoomOpenDelegate.ValidationResult(false, "expenses(com.belletec.zhujienote.data.Expense).\n Expected:\n" + _infoExpenses + "\n Found:\n" + _existingExpenses)
        }
        val _columnsSubprojects: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsSubprojects.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsSubprojects.put("parentProjectId", TableInfo.Column("parentProjectId", "INTEGER", true, 0, null, 1))
        _columnsSubprojects.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsSubprojects.put("startDate", TableInfo.Column("startDate", "INTEGER", false, 0, null, 1))
        _columnsSubprojects.put("endDate", TableInfo.Column("endDate", "INTEGER", false, 0, null, 1))
        _columnsSubprojects.put("hourlyRate", TableInfo.Column("hourlyRate", "REAL", true, 0, null, 1))
        _columnsSubprojects.put("totalFee", TableInfo.Column("totalFee", "REAL", true, 0, null, 1))
        _columnsSubprojects.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
        _columnsSubprojects.put("addDate", TableInfo.Column("addDate", "INTEGER", true, 0, null, 1))
        val _foreignKeysSubprojects: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
        // Mirrors the subprojects DDL: parentProjectId references projects.id, with a cascade on
        // delete and no action on update.
        _foreignKeysSubprojects.add(TableInfo.ForeignKey("projects", "CASCADE", "NO ACTION", listOf("parentProjectId"), listOf("id")))
        val _indicesSubprojects: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
        _indicesSubprojects.add(TableInfo.Index("index_subprojects_parentProjectId", false, listOf("parentProjectId"), listOf("ASC")))
        val _infoSubprojects: TableInfo = TableInfo("subprojects", _columnsSubprojects, _foreignKeysSubprojects, _indicesSubprojects)
        val _existingSubprojects: TableInfo = TableInfo.read(connection, "subprojects")
        if (!(_infoSubprojects == _existingSubprojects)) {
          return RoomOpenDelegate.ValidationResult(false, "subprojects(com.belletec.zhujienote.data.SubProject).\n Expected:\n" + _infoSubprojects + "\n Found:\n" + _existingSubprojects)
        }
        val _columnsTasks: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsTasks.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsTasks.put("content", TableInfo.Column("content", "TEXT", true, 0, null, 1))
        _columnsTasks.put("isCompleted", TableInfo.Column("isCompleted", "INTEGER", true, 0, null, 1))
        _columnsTasks.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsTasks.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        _columnsTasks.put("completedAt", TableInfo.Column("completedAt", "INTEGER", false, 0, null, 1))
        _columnsTasks.put("startDate", TableInfo.Column("startDate", "INTEGER", false, 0, null, 1))
        _columnsTasks.put("endDate", TableInfo.Column("endDate", "INTEGER", false, 0, null, 1))
        _columnsTasks.put("reminderDate", TableInfo.Column("reminderDate", "INTEGER", false, 0, null, 1))
        val _foreignKeysTasks: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
        val _indicesTasks: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
        val _infoTasks: TableInfo = TableInfo("tasks", _columnsTasks, _foreignKeysTasks, _indicesTasks)
        val _existingTasks: TableInfo = TableInfo.read(connection, "tasks")
        if (!(_infoTasks == _existingTasks)) {
          return RoomOpenDelegate.ValidationResult(false, "tasks(com.belletec.zhujienote.data.Task).\n Expected:\n" + _infoTasks + "\n Found:\n" + _existingTasks)
        }
        // Reached only after all six tables matched, so Room accepts the file and no error message
        // is needed.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * The shadow table map is empty because there are no FTS tables, and the view map is empty
   * because no views are defined. The six names given must cover every table, or writes to a
   * missing one would not notify observers.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap<String, String>()
    val _viewTables: MutableMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "users", "projects", "time_records", "expenses", "subprojects", "tasks")
  }

  public override fun clearAllTables() {
    // Empties all six tables and passes true because the schema has foreign keys; the rows are
    // deleted and the tables themselves remain, unlike dropAllTables.
    performClear(true, "users", "projects", "time_records", "expenses", "subprojects", "tasks")
  }

  /**
   * Each getter reads its lazy field, so the first call builds the DAO and later calls return the
   * same object.
   */
  public override fun userDao(): UserDao = _userDao.value

  public override fun projectDao(): ProjectDao = _projectDao.value

  public override fun timeRecordDao(): TimeRecordDao = _timeRecordDao.value

  public override fun expenseDao(): ExpenseDao = _expenseDao.value

  public override fun subProjectDao(): SubProjectDao = _subProjectDao.value

  public override fun taskDao(): TaskDao = _taskDao.value

  /**
   * Maps each DAO interface to the type converter classes its implementation reports needing. Room
   * checks this map against the converters supplied when the database is built, so a new DAO has
   * to be added here as well.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap.put(UserDao::class, UserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProjectDao::class, ProjectDao_Impl.requiredConverters)
    _typeConvertersMap.put(TimeRecordDao::class, TimeRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ExpenseDao::class, ExpenseDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SubProjectDao::class, SubProjectDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TaskDao::class, TaskDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * An empty set, because no auto-migration spec classes are required by this database.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = LinkedHashSet<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so no automatic migrations are registered here. Moving past schema
   * version 13 needs migrations from some other source, or opening an older file cannot pass the
   * version check.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }
}
