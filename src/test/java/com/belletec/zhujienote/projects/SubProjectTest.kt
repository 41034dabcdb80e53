/*
 * Robolectric tests of sub-projects as reached from the project detail page, using the
 * ProjectFixture rows in a freshly reset database. One test goes through the add screen: the
 * empty-name check, the inputs, the date picker, then saving and returning to the detail page. The
 * other opens the fixture's sub-project, checks its figures, deletes it and returns. Navigation
 * goes through the app's nav graph in ProjectTestHost, and loaded values are awaited with
 * waitUntil.
 */
package com.belletec.zhujienote.projects

import android.app.Application
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.AddSubProjectFragment
import com.belletec.zhujienote.ProjectDetailFragment
import com.belletec.zhujienote.R
import com.belletec.zhujienote.SubProjectDetailFragment
import com.belletec.zhujienote.data.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SubProjectTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: AppDatabase
    private lateinit var data: ProjectFixture

    @Before
    fun setUp() {
        // The reset comes before getDatabase and the fixture, so the fixture's rows are the only
        // data the screens see.
        AppDatabase.reset()
        db = AppDatabase.getDatabase(context)
        data = ProjectFixture(db)
    }

    @After
    fun tearDown() = AppDatabase.reset()

    /** The project page's add-sub-project button; a name is required, then the sub-project is saved. */
    @Test
    fun addsSubProject() {
        // The add button is on the project detail page, so the sub-project's parent is the fixture
        // project.
        val (host, detail) = openDetail()
        detail.binding.btnAddSubproject.performClick()
        waitUntil { host.current is AddSubProjectFragment }
        val fragment = host.current as AddSubProjectFragment
        val b = fragment.binding
        // The parent label is filled once the project loads, as the formatted text_parent_project
        // string.
        waitUntil { b.textParentProject.text.toString() == context.getString(R.string.text_parent_project, "华东项目") }

        // Saving with an empty name shows an error toast and stays on the form.
        b.btnSave.performClick()
        assertEquals(context.getString(R.string.error_input_subproject_name), ShadowToast.getTextOfLatestToast())

        b.nameInput.setText("二期")
        b.rateInput.setText("150")
        b.descriptionInput.setText("地下室")
        // The date field opens a DatePickerDialog, which is then found as the latest dialog.
        b.dateInput.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months start at 0, so 2 is March. Calendar.MONTH uses the same numbering,
        // which lets the check at the end compare 2 directly.
        picker.updateDate(2026, 2, 1)
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        b.btnSave.performClick()
        // A successful save navigates back to the project detail page.
        waitUntil { host.current is ProjectDetailFragment }

        // Picked by name, because the fixture already holds 一期 under the same parent.
        val added = runBlocking { db.subProjectDao().getSubProjectsByParentId(data.projectId) }.single { it.name == "二期" }
        assertEquals(150.0, added.hourlyRate, 0.001)
        assertEquals("地下室", added.description)
        // The stored addDate is read back in the default time zone, the one the picker date is
        // compared in.
        val day = Calendar.getInstance().apply { timeInMillis = added.addDate }
        assertEquals(listOf(2026, 2, 1), listOf(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)))
        assertEquals(context.getString(R.string.success_subproject_added), ShadowToast.getTextOfLatestToast())
        val page = host.current as ProjectDetailFragment
        // The detail page's list now holds the fixture's sub-project and the new one.
        waitUntil { page.binding.recyclerSubitems.texts(R.id.text_subproject_name).toSet() == setOf("一期", "二期") }
    }

    /** A sub-project chip opens its page with its figures; delete asks, removes it and goes back. */
    @Test
    fun viewsAndDeletesSubProject() {
        val (host, detail) = openDetail()
        // Waits for the single fixture sub-project before tapping it.
        waitUntil { detail.binding.recyclerSubitems.rows().size == 1 }
        detail.binding.recyclerSubitems.rows()[0].performClick()
        waitUntil { host.current is SubProjectDetailFragment }
        val b = (host.current as SubProjectDetailFragment).binding
        // The summary is filled last, so waiting on it means the page has loaded.
        waitUntil { b.textSummary.text.isNotEmpty() }
        assertEquals("一期", b.textSubprojectName.text.toString())
        assertEquals(context.getString(R.string.text_parent_project, "华东项目"), b.textParentProject.text.toString())
        // The fixture's 30-minute 测量 record with its 停车 expense: 1 record, 1 expense, 0.5 hours.
        assertEquals("1 条记录 · 1 笔费用 · 0.5 小时", b.textSummary.text.toString())

        b.btnDeleteSubproject.performClick()
        // Nothing is deleted until the confirmation's positive button is pressed.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitUntil { host.current is ProjectDetailFragment }
        // The row is gone from the database, not just from the page.
        assertNull(runBlocking { db.subProjectDao().getSubProjectById(data.subProjectId) })
        assertEquals(context.getString(R.string.success_subproject_deleted), ShadowToast.getTextOfLatestToast())
        val page = host.current as ProjectDetailFragment
        waitUntil { page.binding.textTimeCost.text.isNotEmpty() }
        // After the page reloads, the sub-item list is empty and the record section is still
        // shown.
        assertTrue(page.binding.recyclerSubitems.rows().isEmpty())
        assertEquals(View.VISIBLE, page.binding.recordsSection.visibility)
    }
}
