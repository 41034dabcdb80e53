package com.belletec.zhujienote.data

import androidx.room.InvalidationTracker
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo.Column as IntKeyedEntry
import androidx.room.util.TableInfo.Index as LongKeyedEntry
import androidx.sqlite.SQLiteConnection as NullableCallback
import kotlin.reflect.KClass as QualifiedNamed
import androidx.sqlite.execSQL
import androidx.room.RoomOpenDelegate.ValidationResult as SchemaCheckResult
import androidx.room.RoomOpenDelegate as OpenDelegate
import androidx.room.util.TableInfo.ForeignKey as ForeignKeyEntry
import androidx.room.util.TableInfo as TableSchema
import androidx.room.migration.Migration as DbMigration
import androidx.room.migration.AutoMigrationSpec as MigrationSpec

class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is built on first access and reused after that. Kotlin's default lazy is
   * synchronized, so concurrent first calls still get one instance.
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

  public override fun createOpenDelegate(): OpenDelegate {
    // The first hash here is the same text written into room_master_table in createAllTables.
    val _openDelegate: OpenDelegate = object : OpenDelegate(13, "0f3b710544a3cc9994e9df9aa4a59a47", "b8fe03321a03636d1d2ec14c60e0e6da") {
      public override fun createAllTables(connection: NullableCallback) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` TEXT DEFAULT '', `firmName` TEXT NOT NULL, `userName` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `wechatId` TEXT NOT NULL, `avatarPath` TEXT, `wechatQrCodePath` TEXT, `phone_verified` INTEGER NOT NULL DEFAULT 0, `passwordHash` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `projects` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `address` TEXT NOT NULL, `hourlyRate` REAL NOT NULL, `addDate` INTEGER NOT NULL, `imagePath` TEXT)")
        // projectId and subProjectId are nullable and carry no foreign key. Deleting a project or
        // subproject leaves time records holding the old ids, so readers must allow for ids that
        // no longer resolve.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `time_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER, `subProjectId` INTEGER, `clientCase` TEXT NOT NULL, `activityDescription` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER, `duration` REAL NOT NULL, `hourlyRate` REAL NOT NULL, `isDeleted` INTEGER NOT NULL, `deletedAt` INTEGER, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_time_records_startTime` ON `time_records` (`startTime`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_time_records_projectId` ON `time_records` (`projectId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_time_records_isDeleted` ON `time_records` (`isDeleted`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_time_records_isDeleted_startTime` ON `time_records` (`isDeleted`, `startTime`)")
        // Hard-deleting a time_records row also deletes its expenses once foreign keys are on.
        // Setting isDeleted is an UPDATE, so soft-deleted records keep their expenses. ON UPDATE
        // NO ACTION means a record's id should not change while expenses point at it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `expenses` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordId` INTEGER NOT NULL, `description` TEXT NOT NULL, `amount` REAL NOT NULL, `expenseType` TEXT NOT NULL, `receiptPath` TEXT, `createdAt` INTEGER NOT NULL, FOREIGN KEY(`recordId`) REFERENCES `time_records`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_expenses_recordId` ON `expenses` (`recordId`)")
        // Deleting a project cascades to its subprojects. It does not reach time_records that name
        // those subprojects, because that link has no constraint.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `subprojects` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentProjectId` INTEGER NOT NULL, `name` TEXT NOT NULL, `startDate` INTEGER, `endDate` INTEGER, `hourlyRate` REAL NOT NULL, `totalFee` REAL NOT NULL, `description` TEXT NOT NULL, `addDate` INTEGER NOT NULL, FOREIGN KEY(`parentProjectId`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_subprojects_parentProjectId` ON `subprojects` (`parentProjectId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tasks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `isCompleted` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `completedAt` INTEGER, `startDate` INTEGER, `endDate` INTEGER, `reminderDate` INTEGER)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This hash must equal the first hash passed to the delegate above; change one and the
        // other must follow. INSERT OR REPLACE on the fixed id keeps a single row when creation
        // runs again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0f3b710544a3cc9994e9df9aa4a59a47')")
      }

      // room_master_table is not dropped here, only the six entity tables. Their indices go with
      // them, since SQLite drops a table's indices along with the table.
      public override fun dropAllTables(connection: NullableCallback) {
        connection.execSQL("DROP TABLE IF EXISTS `users`")
        connection.execSQL("DROP TABLE IF EXISTS `projects`")
        connection.execSQL("DROP TABLE IF EXISTS `time_records`")
        connection.execSQL("DROP TABLE IF EXISTS `expenses`")
        connection.execSQL("DROP TABLE IF EXISTS `subprojects`")
        connection.execSQL("DROP TABLE IF EXISTS `tasks`")
      }

      public override fun onCreate(connection: NullableCallback) {
      }

      public override fun onOpen(connection: NullableCallback) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: NullableCallback) {
        // FTS sync triggers are removed before migration steps run, so table changes made during
        // migration do not fire them.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: NullableCallback) {
      }

      // Builds the expected shape of each table and compares it with what the open database
      // reports. It stops at the first table that differs, so only one mismatch is reported per
      // run. Every entry here must mirror the DDL in createAllTables; editing one side alone makes
      // this check fail.
      public override fun onValidateSchema(connection: NullableCallback): SchemaCheckResult {
        val _columnsUsers: MutableMap<String, IntKeyedEntry> = LinkedHashMap<String, IntKeyedEntry>()
        // The third argument follows NOT NULL in the DDL. The fourth is 1 only for the primary key
        // column and 0 elsewhere.
        _columnsUsers.put("id", IntKeyedEntry("id", "INTEGER", true, 1, null, 1))
        // The default is given as SQL text and has to match the DEFAULT clause written in
        // createAllTables for this column.
        _columnsUsers.put("server_id", IntKeyedEntry("server_id", "TEXT", false, 0, "''", 1))
        _columnsUsers.put("firmName", IntKeyedEntry("firmName", "TEXT", true, 0, null, 1))
        _columnsUsers.put("userName", IntKeyedEntry("userName", "TEXT", true, 0, null, 1))
        _columnsUsers.put("email", IntKeyedEntry("email", "TEXT", true, 0, null, 1))
        _columnsUsers.put("phone", IntKeyedEntry("phone", "TEXT", true, 0, null, 1))
        _columnsUsers.put("wechatId", IntKeyedEntry("wechatId", "TEXT", true, 0, null, 1))
        _columnsUsers.put("avatarPath", IntKeyedEntry("avatarPath", "TEXT", false, 0, null, 1))
        _columnsUsers.put("wechatQrCodePath", IntKeyedEntry("wechatQrCodePath", "TEXT", false, 0, null, 1))
        _columnsUsers.put("phone_verified", IntKeyedEntry("phone_verified", "INTEGER", true, 0, "0", 1))
        _columnsUsers.put("passwordHash", IntKeyedEntry("passwordHash", "TEXT", false, 0, null, 1))
        // Empty sets mean the live table must also have no foreign keys and no indices. An index
        // added to users outside this code fails validation.
        val _foreignKeysUsers: MutableSet<ForeignKeyEntry> = LinkedHashSet<ForeignKeyEntry>()
        val _indicesUsers: MutableSet<LongKeyedEntry> = LinkedHashSet<LongKeyedEntry>()
        val _infoUsers: TableSchema = TableSchema("users", _columnsUsers, _foreignKeysUsers, _indicesUsers)
        val _existingUsers: TableSchema = TableSchema.read(connection, "users")
        if (!(_infoUsers == _existingUsers)) {
          return SchemaCheckResult(false, "users(com.belletec.zhujienote.data.User).\n Expected:\n" + _infoUsers + "\n Found:\n" + _existingUsers)
        }
        val _columnsProjects: MutableMap<String, IntKeyedEntry> = LinkedHashMap<String, IntKeyedEntry>()
        _columnsProjects.put("id", IntKeyedEntry("id", "INTEGER", true, 1, null, 1))
        _columnsProjects.put("name", IntKeyedEntry("name", "TEXT", true, 0, null, 1))
        _columnsProjects.put("description", IntKeyedEntry("description", "TEXT", true, 0, null, 1))
        _columnsProjects.put("address", IntKeyedEntry("address", "TEXT", true, 0, null, 1))
        _columnsProjects.put("hourlyRate", IntKeyedEntry("hourlyRate", "REAL", true, 0, null, 1))
        _columnsProjects.put("addDate", IntKeyedEntry("addDate", "INTEGER", true, 0, null, 1))
        _columnsProjects.put("imagePath", IntKeyedEntry("imagePath", "TEXT", false, 0, null, 1))
        val _foreignKeysProjects: MutableSet<ForeignKeyEntry> = LinkedHashSet<ForeignKeyEntry>()
        val _indicesProjects: MutableSet<LongKeyedEntry> = LinkedHashSet<LongKeyedEntry>()
        val _infoProjects: TableSchema = TableSchema("projects", _columnsProjects, _foreignKeysProjects, _indicesProjects)
        val _existingProjects: TableSchema = TableSchema.read(connection, "projects")
        if (!(_infoProjects == _existingProjects)) {
          return SchemaCheckResult(false, "projects(com.belletec.zhujienote.data.Project).\n Expected:\n" + _infoProjects + "\n Found:\n" + _existingProjects)
        }
        val _columnsTimeRecords: MutableMap<String, IntKeyedEntry> = LinkedHashMap<String, IntKeyedEntry>()
        _columnsTimeRecords.put("id", IntKeyedEntry("id", "INTEGER", true, 1, null, 1))
        _columnsTimeRecords.put("projectId", IntKeyedEntry("projectId", "INTEGER", false, 0, null, 1))
        _columnsTimeRecords.put("subProjectId", IntKeyedEntry("subProjectId", "INTEGER", false, 0, null, 1))
        _columnsTimeRecords.put("clientCase", IntKeyedEntry("clientCase", "TEXT", true, 0, null, 1))
        _columnsTimeRecords.put("activityDescription", IntKeyedEntry("activityDescription", "TEXT", true, 0, null, 1))
        _columnsTimeRecords.put("startTime", IntKeyedEntry("startTime", "INTEGER", true, 0, null, 1))
        _columnsTimeRecords.put("endTime", IntKeyedEntry("endTime", "INTEGER", false, 0, null, 1))
        _columnsTimeRecords.put("duration", IntKeyedEntry("duration", "REAL", true, 0, null, 1))
        _columnsTimeRecords.put("hourlyRate", IntKeyedEntry("hourlyRate", "REAL", true, 0, null, 1))
        _columnsTimeRecords.put("isDeleted", IntKeyedEntry("isDeleted", "INTEGER", true, 0, null, 1))
        _columnsTimeRecords.put("deletedAt", IntKeyedEntry("deletedAt", "INTEGER", false, 0, null, 1))
        _columnsTimeRecords.put("createdAt", IntKeyedEntry("createdAt", "INTEGER", true, 0, null, 1))
        _columnsTimeRecords.put("updatedAt", IntKeyedEntry("updatedAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysTimeRecords: MutableSet<ForeignKeyEntry> = LinkedHashSet<ForeignKeyEntry>()
        val _indicesTimeRecords: MutableSet<LongKeyedEntry> = LinkedHashSet<LongKeyedEntry>()
        // false matches the plain CREATE INDEX statements, which are not UNIQUE. Index names and
        // column order must match the DDL exactly, including the two-column index on isDeleted
        // then startTime.
        _indicesTimeRecords.add(LongKeyedEntry("index_time_records_startTime", false, listOf("startTime"), listOf("ASC")))
        _indicesTimeRecords.add(LongKeyedEntry("index_time_records_projectId", false, listOf("projectId"), listOf("ASC")))
        _indicesTimeRecords.add(LongKeyedEntry("index_time_records_isDeleted", false, listOf("isDeleted"), listOf("ASC")))
        _indicesTimeRecords.add(LongKeyedEntry("index_time_records_isDeleted_startTime", false, listOf("isDeleted", "startTime"), listOf("ASC", "ASC")))
        val _infoTimeRecords: TableSchema = TableSchema("time_records", _columnsTimeRecords, _foreignKeysTimeRecords, _indicesTimeRecords)
        val _existingTimeRecords: TableSchema = TableSchema.read(connection, "time_records")
        if (!(_infoTimeRecords == _existingTimeRecords)) {
          return SchemaCheckResult(false, "time_records(com.belletec.zhujienote.data.TimeRecord).\n Expected:\n" + _infoTimeRecords + "\n Found:\n" + _existingTimeRecords)
        }
        val _columnsExpenses: MutableMap<String, IntKeyedEntry> = LinkedHashMap<String, IntKeyedEntry>()
        _columnsExpenses.put("id", IntKeyedEntry("id", "INTEGER", true, 1, null, 1))
        _columnsExpenses.put("recordId", IntKeyedEntry("recordId", "INTEGER", true, 0, null, 1))
        _columnsExpenses.put("description", IntKeyedEntry("description", "TEXT", true, 0, null, 1))
        _columnsExpenses.put("amount", IntKeyedEntry("amount", "REAL", true, 0, null, 1))
        _columnsExpenses.put("expenseType", IntKeyedEntry("expenseType", "TEXT", true, 0, null, 1))
        _columnsExpenses.put("receiptPath", IntKeyedEntry("receiptPath", "TEXT", false, 0, null, 1))
        _columnsExpenses.put("createdAt", IntKeyedEntry("createdAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysExpenses: MutableSet<ForeignKeyEntry> = LinkedHashSet<ForeignKeyEntry>()
        // The arguments give the delete action before the update action, which is the reverse of
        // the clause order in the CREATE TABLE text.
        _foreignKeysExpenses.add(ForeignKeyEntry("time_records", "CASCADE", "NO ACTION", listOf("recordId"), listOf("id")))
        val _indicesExpenses: MutableSet<LongKeyedEntry> = LinkedHashSet<LongKeyedEntry>()
        _indicesExpenses.add(LongKeyedEntry("index_expenses_recordId", false, listOf("recordId"), listOf("ASC")))
        val _infoExpenses: TableSchema = TableSchema("expenses", _columnsExpenses, _foreignKeysExpenses, _indicesExpenses)
        val _existingExpenses: TableSchema = TableSchema.read(connection, "expenses")
        if (!(_infoExpenses == _existingExpenses)) {
          return SchemaCheckResult(false, "expenses(com.belletec.zhujienote.data.Expense).\n Expected:\n" + _infoExpenses + "\n Found:\n" + _existingExpenses)
        }
        val _columnsSubprojects: MutableMap<String, IntKeyedEntry> = LinkedHashMap<String, IntKeyedEntry>()
        _columnsSubprojects.put("id", IntKeyedEntry("id", "INTEGER", true, 1, null, 1))
        _columnsSubprojects.put("parentProjectId", IntKeyedEntry("parentProjectId", "INTEGER", true, 0, null, 1))
        _columnsSubprojects.put("name", IntKeyedEntry("name", "TEXT", true, 0, null, 1))
        _columnsSubprojects.put("startDate", IntKeyedEntry("startDate", "INTEGER", false, 0, null, 1))
        _columnsSubprojects.put("endDate", IntKeyedEntry("endDate", "INTEGER", false, 0, null, 1))
        _columnsSubprojects.put("hourlyRate", IntKeyedEntry("hourlyRate", "REAL", true, 0, null, 1))
        _columnsSubprojects.put("totalFee", IntKeyedEntry("totalFee", "REAL", true, 0, null, 1))
        _columnsSubprojects.put("description", IntKeyedEntry("description", "TEXT", true, 0, null, 1))
        _columnsSubprojects.put("addDate", IntKeyedEntry("addDate", "INTEGER", true, 0, null, 1))
        val _foreignKeysSubprojects: MutableSet<ForeignKeyEntry> = LinkedHashSet<ForeignKeyEntry>()
        _foreignKeysSubprojects.add(ForeignKeyEntry("projects", "CASCADE", "NO ACTION", listOf("parentProjectId"), listOf("id")))
        val _indicesSubprojects: MutableSet<LongKeyedEntry> = LinkedHashSet<LongKeyedEntry>()
        _indicesSubprojects.add(LongKeyedEntry("index_subprojects_parentProjectId", false, listOf("parentProjectId"), listOf("ASC")))
        val _infoSubprojects: TableSchema = TableSchema("subprojects", _columnsSubprojects, _foreignKeysSubprojects, _indicesSubprojects)
        val _existingSubprojects: TableSchema = TableSchema.read(connection, "subprojects")
        if (!(_infoSubprojects == _existingSubprojects)) {
          return SchemaCheckResult(false, "subprojects(com.belletec.zhujienote.data.SubProject).\n Expected:\n" + _infoSubprojects + "\n Found:\n" + _existingSubprojects)
        }
        val _columnsTasks: MutableMap<String, IntKeyedEntry> = LinkedHashMap<String, IntKeyedEntry>()
        _columnsTasks.put("id", IntKeyedEntry("id", "INTEGER", true, 1, null, 1))
        _columnsTasks.put("content", IntKeyedEntry("content", "TEXT", true, 0, null, 1))
        _columnsTasks.put("isCompleted", IntKeyedEntry("isCompleted", "INTEGER", true, 0, null, 1))
        _columnsTasks.put("createdAt", IntKeyedEntry("createdAt", "INTEGER", true, 0, null, 1))
        _columnsTasks.put("updatedAt", IntKeyedEntry("updatedAt", "INTEGER", true, 0, null, 1))
        _columnsTasks.put("completedAt", IntKeyedEntry("completedAt", "INTEGER", false, 0, null, 1))
        _columnsTasks.put("startDate", IntKeyedEntry("startDate", "INTEGER", false, 0, null, 1))
        _columnsTasks.put("endDate", IntKeyedEntry("endDate", "INTEGER", false, 0, null, 1))
        _columnsTasks.put("reminderDate", IntKeyedEntry("reminderDate", "INTEGER", false, 0, null, 1))
        val _foreignKeysTasks: MutableSet<ForeignKeyEntry> = LinkedHashSet<ForeignKeyEntry>()
        val _indicesTasks: MutableSet<LongKeyedEntry> = LinkedHashSet<LongKeyedEntry>()
        val _infoTasks: TableSchema = TableSchema("tasks", _columnsTasks, _foreignKeysTasks, _indicesTasks)
        val _existingTasks: TableSchema = TableSchema.read(connection, "tasks")
        if (!(_infoTasks == _existingTasks)) {
          return SchemaCheckResult(false, "tasks(com.belletec.zhujienote.data.Task).\n Expected:\n" + _infoTasks + "\n Found:\n" + _existingTasks)
        }
        // Reached only when all six tables matched.
        return SchemaCheckResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Both maps stay empty because this schema declares no FTS shadow tables and no views. The table
   * list must name every entity table, or changes to an omitted table would not notify observers.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap<String, String>()
    val _viewTables: MutableMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "users", "projects", "time_records", "expenses", "subprojects", "tasks")
  }

  public override fun clearAllTables() {
    // The table list must stay in step with the entity tables in createAllTables, or the left-out
    // table keeps its rows.
    performClear(true, "users", "projects", "time_records", "expenses", "subprojects", "tasks")
  }

  public override fun userDao(): UserDao = _userDao.value

  public override fun projectDao(): ProjectDao = _projectDao.value

  public override fun timeRecordDao(): TimeRecordDao = _timeRecordDao.value

  public override fun expenseDao(): ExpenseDao = _expenseDao.value

  public override fun subProjectDao(): SubProjectDao = _subProjectDao.value

  public override fun taskDao(): TaskDao = _taskDao.value

  /**
   * Lists, per DAO interface, the converter classes that DAO requires. Adding a DAO means adding
   * its entry here too.
   */
  public override fun getRequiredTypeConverterClasses(): Map<QualifiedNamed<*>, List<QualifiedNamed<*>>> {
    val _typeConvertersMap: MutableMap<QualifiedNamed<*>, List<QualifiedNamed<*>>> = LinkedHashMap<QualifiedNamed<*>, List<QualifiedNamed<*>>>()
    _typeConvertersMap.put(UserDao::class, UserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProjectDao::class, ProjectDao_Impl.requiredConverters)
    _typeConvertersMap.put(TimeRecordDao::class, TimeRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ExpenseDao::class, ExpenseDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SubProjectDao::class, SubProjectDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TaskDao::class, TaskDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set because no auto-migration specs are declared for this database.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<QualifiedNamed<out MigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<QualifiedNamed<out MigrationSpec>> = LinkedHashSet<QualifiedNamed<out MigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so no automatic migrations are registered here.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<QualifiedNamed<out MigrationSpec>, MigrationSpec>): List<DbMigration> {
    val _autoMigrations: MutableList<DbMigration> = ArrayList<DbMigration>()
    return _autoMigrations
  }
}
