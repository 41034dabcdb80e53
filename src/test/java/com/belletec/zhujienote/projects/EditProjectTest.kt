/*
 * Checks editing and deleting a project seeded by ProjectFixture, starting from its page opened
 * with openDetail. The edit test reads the pre-filled form and tries a rejected zero rate, then
 * saves a new logo, name and rate. It checks the stored row, the sub-project that must survive the
 * save, and the page's refreshed title. The two delete tests remove the project from the page
 * after a confirmation dialog, or from the edit form at once. Both end on the project list.
 */
package com.belletec.zhujienote.projects

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.EditProjectFragment
import com.belletec.zhujienote.ProjectDetailFragment
import com.belletec.zhujienote.ProjectFragment
import com.belletec.zhujienote.R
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditProjectTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: AppDatabase
    private lateinit var data: ProjectFixture

    @Before
    fun setUp() {
        AppDatabase.reset()
        db = AppDatabase.getDatabase(context)
        // The database is reset before the fixture writes, so the fixture's project and
        // sub-project ids are the only rows present.
        data = ProjectFixture(db)
    }

    @After
    fun tearDown() = AppDatabase.reset()

    /** The project page's edit button opens the form filled in; a new logo, name and rate are saved. */
    @Test
    fun editsProjectFromItsPage() {
        val (host, detail) = openDetail()
        detail.binding.btnEditProject.performClick()
        waitUntil { host.current is EditProjectFragment }
        val b = (host.current as EditProjectFragment).binding
        // The form fills in asynchronously. Once the name appears, the rate reads "200.0", the
        // stored Double printed as text.
        waitUntil { b.editProjectName.text.toString() == "华东项目" }
        assertEquals("200.0", b.editHourlyRate.text.toString())
        assertEquals("滨江路 8 号", b.editProjectAddress.text.toString())

        // A rate of zero is refused by the form.
        b.editHourlyRate.setText("0")
        b.btnSave.performClick()
        // The toast is read straight after the click with no wait, so the zero-rate check must
        // show it before performClick returns.
        assertEquals(context.getString(R.string.error_hourly_rate_positive), ShadowToast.getTextOfLatestToast())

        b.btnEditLogo.performClick()
        // The edit logo button asks for an image, answered with logo.png; its bytes must end up in
        // the stored project's image file.
        val picked = File(answerPick(host, "logo.png").path!!)
        b.editProjectName.setText("华东总部")
        b.editHourlyRate.setText("260")
        b.btnSave.performClick()
        // Saving returns to the project page rather than the list.
        waitUntil { host.current is ProjectDetailFragment }

        val project = runBlocking { db.projectDao().getProjectById(data.projectId) }!!
        assertEquals("华东总部", project.name)
        assertEquals(260.0, project.hourlyRate, 0.001)
        assertTrue(File(project.imagePath!!).readBytes().contentEquals(picked.readBytes()))
        // Saved in place: the project's sub-project is still there.
        assertEquals("一期", runBlocking { db.subProjectDao().getSubProjectById(data.subProjectId) }?.name)
        assertEquals(context.getString(R.string.success_project_updated), ShadowToast.getTextOfLatestToast())
        val page = host.current as ProjectDetailFragment
        // The page reloads the project asynchronously, so the test waits for the new name to
        // appear in its title.
        waitUntil { page.binding.textProjectName.text.toString() == "华东总部" }
    }

    /** The project page's delete asks first; the project and its sub-projects go, back on the list. */
    @Test
    fun deletesProjectWithItsSubProjects() {
        val (host, detail) = openDetail()
        detail.binding.btnDeleteProject.performClick()
        // Delete asks first; pressing the positive button of the shown dialog confirms it.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitUntil { host.current is ProjectFragment }

        assertNull(runBlocking { db.projectDao().getProjectById(data.projectId) })
        // The sub-project is looked up by its own id and must also be gone.
        assertNull(runBlocking { db.subProjectDao().getSubProjectById(data.subProjectId) })
        assertEquals(context.getString(R.string.success_project_deleted), ShadowToast.getTextOfLatestToast())
        val empty = host.current!!.requireView().findViewById<View>(R.id.text_empty_projects)
        // With the only project removed, the list shows its empty view once it has reloaded.
        waitUntil { empty.visibility == View.VISIBLE }
    }

    /** From the edit form: its delete button removes the project at once. */
    @Test
    fun deletesProjectFromEditForm() {
        val (host, detail) = openDetail()
        detail.binding.btnEditProject.performClick()
        waitUntil { host.current is EditProjectFragment }
        (host.current as EditProjectFragment).binding.btnDelete.performClick()
        // Back on the project page, which finds no project and goes back to the list.
        waitUntil { host.current is ProjectFragment }
        assertNull(runBlocking { db.projectDao().getProjectById(data.projectId) })
        // showedToast searches every toast shown, so it finds the deletion message even though a
        // later toast replaced it.
        assertTrue(ShadowToast.showedToast(context.getString(R.string.success_project_deleted)))
        // The latest toast is project-not-found, from the project page reloading a project that no
        // longer exists.
        assertEquals(context.getString(R.string.error_project_not_found), ShadowToast.getTextOfLatestToast())
    }
}
