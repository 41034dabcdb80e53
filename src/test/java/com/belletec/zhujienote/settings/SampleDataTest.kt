/*
 * Checks with Robolectric that the sample-data helpers write into the app's Room database.
 * SampleDataGenerator fills a fresh database, and TestDataManager.generate returns a function that
 * is then applied to the database: once with a full set, then with an empty set that clears what
 * is already there. AppDatabase.reset runs after every test.
 */
package com.belletec.zhujienote.settings

import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.SampleDataGenerator
import com.belletec.zhujienote.data.TestDataManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SampleDataTest {
    /**
     * A getter rather than a stored value, so each use asks AppDatabase.getDatabase again instead
     * of holding an instance across reset.
     */
    private val db get() = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() = AppDatabase.reset()

    /** A library caller fills a fresh database. */
    @Test
    fun sampleDataGeneratorFillsAFreshDatabase() = runBlocking {
        SampleDataGenerator().generateFullDataSet(db)
        assertNotNull(db.userDao().getUser())
        assertTrue(db.projectDao().getAllProjects().isNotEmpty())
    }

    /** Generate by type; clearExisting empties the tables first. */
    @Test
    fun testDataManagerGeneratesByType() = runBlocking {
        // generate returns a function of the database, which is applied at once; false keeps
        // existing rows, so the full set simply adds to an empty database.
        TestDataManager.generate("full", false)(db)
        assertTrue(db.projectDao().getAllProjects().isNotEmpty())
        TestDataManager.generate("empty", true)(db)
        assertTrue(db.projectDao().getAllProjects().isEmpty())
        // The user row survives the clearing run and carries this user name.
        assertEquals("测试用户", db.userDao().getUser()!!.userName)
    }
}
