/*
 * Checks that the project page's add-record button opens the record form on that project.
 * ProjectFixture seeds a project into a freshly reset database, and openDetail opens that
 * project's page. The test then checks the projectId navigation argument and the project name
 * shown in the form.
 */
package com.belletec.zhujienote.projects

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.AddRecordFragment
import com.belletec.zhujienote.data.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AddRecordFromProjectTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var data: ProjectFixture

    @Before
    fun setUp() {
        AppDatabase.reset()
        // The fixture writes into the database obtained right after the reset, so its projectId is
        // the only project present.
        data = ProjectFixture(AppDatabase.getDatabase(context))
    }

    @After
    fun tearDown() = AppDatabase.reset()

    /** The project page's add-record button opens the record form on this project. */
    @Test
    fun addsRecordFromProject() {
        val (host, detail) = openDetail()
        detail.binding.btnAddRecord.performClick()
        waitUntil { host.current is AddRecordFragment }
        // The current back stack entry's arguments are what the record form was opened with;
        // projectId must be the fixture's project.
        val args = host.navController.currentBackStackEntry!!.arguments!!
        assertEquals(data.projectId, args.getLong("projectId"))
        val form = (host.current as AddRecordFragment).binding!!
        // The form loads the project name asynchronously, so it is waited for rather than read at
        // once.
        waitUntil { form.editProjectName.text.toString() == "华东项目" }
    }
}
