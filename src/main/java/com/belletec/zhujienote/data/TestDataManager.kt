package com.belletec.zhujienote.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Test data by type, handed on to SampleDataGenerator: "empty", "basic", "full", and any other type
 * the full 60-day test set. generate returns the work; the caller runs it on its database, which is
 * cleared first when clearExisting is set.
 */
object TestDataManager {
    @JvmStatic
    fun generate(type: String, clearExisting: Boolean): suspend (AppDatabase) -> Unit = { database ->
        if (clearExisting) withContext(Dispatchers.IO) { database.clearAllTables() }
        val generator = SampleDataGenerator()
        when (type) {
            "empty" -> generator.generateEmptyDataSet(database)
            "basic" -> generator.generateBasicDataSet(database)
            "full" -> generator.generateFullDataSet(database)
            else -> generator.generateFullTestDataSet(database)
        }
    }
}
