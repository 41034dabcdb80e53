/*
 * A Robolectric test of the project tab's list. It inserts its own three projects, one
 * sub-project, two records and one expense, then browses, searches, filters and sorts them. The
 * rows go in with runBlocking before the host opens, so the first load already sees them. The
 * tab's view binding is read through reflection, and every change is checked by polling the list
 * with waitUntil until it shows the expected names.
 */
package com.belletec.zhujienote.projects

import android.app.Application
import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.ProjectFragment
import com.belletec.zhujienote.R
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.Expense
import com.belletec.zhujienote.data.Project
import com.belletec.zhujienote.data.SubProject
import com.belletec.zhujienote.data.TimeRecord
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ProjectBinding

@RunWith(RobolectricTestRunner::class)
class ProjectListTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: AppDatabase
    /**
     * One day in milliseconds. The projects' addDate values are spaced this far apart so that
     * sorting by date gives a fixed order.
     */
    private val day = 86_400_000L
    /**
     * Base timestamp for addDate and record times. Every other time in the test is an offset from
     * it.
     */
    private val start = 1_772_442_000_000L

    @Before
    fun setUp() {
        // Resets the database singleton before getting it, so the test starts without rows from
        // other tests.
        AppDatabase.reset()
        db = AppDatabase.getDatabase(context)
    }

    @After
    fun tearDown() = AppDatabase.reset()

    /**
     * The fragment keeps its binding in a private "_binding" field, read here by reflection.
     * getDeclaredField throws NoSuchFieldException if that field is renamed.
     */
    private fun binding(host: ProjectTestHost): ProjectBinding {
        val fragment = host.current as ProjectFragment
        val field = ProjectFragment::class.java.getDeclaredField("_binding").apply { isAccessible = true }
        return field.get(fragment) as ProjectBinding
    }

    /** The project tab lists projects with hours and nested sub-projects; search, filter and sort. */
    @Test
    fun browsesSearchesFiltersAndSortsProjects() {
        runBlocking {
            // The returned id of this project is kept as the parent of the sub-project and of both
            // records.
            val east = db.projectDao().insertProject(Project(name = "华东项目", description = "", address = "", hourlyRate = 200.0, addDate = start))
            db.projectDao().insertProject(Project(name = "西南项目", description = "", address = "", hourlyRate = 200.0, addDate = start + day))
            db.projectDao().insertProject(Project(name = "华东二期", description = "", address = "", hourlyRate = 200.0, addDate = start + 2 * day))
            val phase = db.subProjectDao().insertSubProject(SubProject(parentProjectId = east, name = "一期", hourlyRate = 0.0, description = "", addDate = start))
            // A 60-minute record directly on the project.
            db.timeRecordDao().insertRecord(TimeRecord(0L, east, null, "华东项目", "勘查", start, start + 3_600_000L, 60.0, 200.0))
            // A 30-minute record on the sub-project; its id takes the only expense.
            val onPhase = db.timeRecordDao().insertRecord(TimeRecord(0L, east, phase, "华东项目", "测量", start, start + 1_800_000L, 30.0, 200.0))
            db.expenseDao().insertExpense(Expense(0L, onPhase, "停车", 10.0, "交通", null))
        }
        val host = ProjectTestHost.open()
        val b = binding(host)
        // Waits for all three projects and for the 1.5 hours of 华东项目 (60 + 30 minutes), so both
        // queries have finished.
        waitUntil { b.recyclerProjects.texts(R.id.text_project_name).size == 3 && b.recyclerProjects.texts(R.id.text_project_hours).contains("1.5 小时") }

        // Newest first; the project's hours count all its records, its sub-project row its own.
        assertEquals(listOf("华东二期", "西南项目", "华东项目"), b.recyclerProjects.texts(R.id.text_project_name))
        // Newest first is the default, and the sort button says so.
        assertEquals("排序：最近", b.btnSort.text.toString())
        // 华东项目 has the oldest addDate, so it is the third row in newest-first order.
        val eastRow = b.recyclerProjects.getChildAt(2)
        assertEquals("1.5 小时", eastRow.findViewById<android.widget.TextView>(R.id.text_project_hours).text.toString())
        assertEquals("一期", eastRow.findViewById<android.widget.TextView>(R.id.text_subproject_name).text.toString())
        // The sub-project row counts only its own record and that record's expense.
        assertEquals("1 条记录 · 1 笔费用", eastRow.findViewById<android.widget.TextView>(R.id.text_subproject_counts).text.toString())
        // The sub-project's 30 minutes, shown as 0.5 hours.
        assertEquals("0.5 小时", eastRow.findViewById<android.widget.TextView>(R.id.text_subproject_hours).text.toString())

        // The search matches part of a name, keeping the two names that contain "华东".
        b.editSearch.setText("华东")
        waitUntil { b.recyclerProjects.texts(R.id.text_project_name) == listOf("华东二期", "华东项目") }

        // The filter leaves only projects that have a sub-project, and only 华东项目 has one.
        b.btnFilterSubprojects.performClick()
        waitUntil { b.recyclerProjects.texts(R.id.text_project_name) == listOf("华东项目") }

        // A second tap turns the filter off and the search is cleared. The sort tap then flips the
        // order to oldest first.
        b.btnFilterSubprojects.performClick()
        b.editSearch.setText("")
        b.btnSort.performClick()
        waitUntil { b.recyclerProjects.texts(R.id.text_project_name) == listOf("华东项目", "西南项目", "华东二期") }
        assertEquals("排序：最早", b.btnSort.text.toString())

        // A search with no match shows the empty text and hides the list.
        b.editSearch.setText("北方")
        waitUntil { b.textEmptyProjects.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.recyclerProjects.visibility)
    }
}
