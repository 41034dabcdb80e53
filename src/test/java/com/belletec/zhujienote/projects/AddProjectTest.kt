/*
 * Checks the add-project screen, reached from the project list's add button. The first test picks
 * a cover image and an add date, fills in the text fields, saves, and reads the single stored
 * project back from the database. The second saves without a name and expects a toast, no stored
 * project, and no navigation. AppDatabase is reset both before and after each test, so every test
 * starts with an empty project table.
 */
package com.belletec.zhujienote.projects

import android.app.DatePickerDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.AddProjectFragment
import com.belletec.zhujienote.ProjectFragment
import com.belletec.zhujienote.R
import com.belletec.zhujienote.data.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Native graphics mode has Robolectric draw with real graphics, which the picked cover image is
 * shown through.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddProjectTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        // The reset before opening the database guarantees an empty table; the single() check
        // below depends on that.
        AppDatabase.reset()
        db = AppDatabase.getDatabase(context)
    }

    @After
    fun tearDown() = AppDatabase.reset()

    private fun openAddScreen(): Pair<ProjectTestHost, AddProjectFragment> {
        val host = ProjectTestHost.open()
        val list = host.current as ProjectFragment
        list.requireView().findViewById<View>(R.id.btn_add_project).performClick()
        // The add button navigates asynchronously, so the test waits until the host's current
        // fragment is the add screen.
        waitUntil { host.current is AddProjectFragment }
        return host to host.current as AddProjectFragment
    }

    /** The project tab's add button, a cover image, a picked add date, then save. */
    @Test
    fun addsProjectWithImage() {
        val (host, fragment) = openAddScreen()
        val b = fragment.binding!!
        // The rate starts at the default hourly rate.
        assertEquals("500.0", b.editHourlyRate.text.toString())

        b.layoutImageUpload.performClick()
        // Tapping the upload area asks for an image; answerPick answers with cover.png and returns
        // its Uri. Its path becomes a File so the bytes can be compared later.
        val picked = File(answerPick(host, "cover.png").path!!)
        assertEquals(View.VISIBLE, b.projectImage.visibility)
        // After a pick the preview is shown and the upload hint hidden.
        assertEquals(View.GONE, b.layoutUploadHint.visibility)

        b.editAddDate.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Months are zero-based here, so 0 is January: the field should read 2026-01-15.
        picker.updateDate(2026, 0, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { b.editAddDate.text.toString() == "2026-01-15" }

        b.editProjectName.setText("滨江大厦")
        b.editProjectDescription.setText("幕墙顾问")
        b.editProjectAddress.setText("滨江路 8 号")
        b.editHourlyRate.setText("320")
        b.btnSave.performClick()
        waitUntil { host.current is ProjectFragment }

        // single() fails if the save stored no project or more than one.
        val project = runBlocking { db.projectDao().getAllProjects() }.single()
        assertEquals("滨江大厦", project.name)
        assertEquals("幕墙顾问", project.description)
        assertEquals("滨江路 8 号", project.address)
        assertEquals(320.0, project.hourlyRate, 0.001)
        // addDate is compared as epoch milliseconds of local midnight for the date, parsed with
        // the same pattern and default locale as the text field.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse("2026-01-15")!!.time, project.addDate)
        val image = File(project.imagePath!!)
        // The stored image file has a project_ name and the same bytes as the picked file.
        assertTrue(image.name.startsWith("project_") && image.readBytes().contentEquals(picked.readBytes()))
        assertEquals(context.getString(R.string.success_project_added), ShadowToast.getTextOfLatestToast())
    }

    /** Without a name: the form's own check stops the save. */
    @Test
    fun refusesProjectWithoutName() {
        val (host, fragment) = openAddScreen()
        fragment.binding!!.editProjectDescription.setText("幕墙顾问")
        fragment.binding!!.btnSave.performClick()
        // The test waits for a toast to exist before comparing its text, since it may not be shown
        // when performClick returns.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.error_fill_project_name), ShadowToast.getTextOfLatestToast())
        assertTrue(runBlocking { db.projectDao().getAllProjects() }.isEmpty())
        // The save was stopped before navigation, so the add screen is still current.
        assertTrue(host.current is AddProjectFragment)
    }
}
