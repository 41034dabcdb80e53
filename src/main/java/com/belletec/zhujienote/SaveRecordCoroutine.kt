/*
 * Saves a record from AddRecordFragment's state: it looks up the hourly rate of the fragment's
 * selected project and passes it to saveRecordAndExpenses with the duration, project name and
 * description. Any exception is printed, sent to LokiLogger when that logger has been set up, and
 * shown to the user as a short toast. saveRecord wraps the minutes in a DoubleRef and runs the
 * save inside coroutineScope, so its caller suspends until the save or its error handling ends.
 */
package com.belletec.zhujienote

import android.widget.Toast

import com.belletec.zhujienote.logger.LokiLogger

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// Saves the record using the selected project's hourly rate; failures are logged and shown as a toast.
internal class SaveRecordCoroutine(
        private val fragment: AddRecordFragment,
        private val durationMinutes: Ref.DoubleRef,
        private val projectName: String,
        private val activityDescription: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The first project whose id equals fragment.projectId is used; if none matches, or
            // the list is empty, the rate falls back to 0.0.
            val project =
                    fragment.projects.find { it.id == fragment.projectId }
            // The duration is read from the ref at this point, so it is whatever value the ref
            // holds when the save starts.
            fragment.saveRecordAndExpenses(
                    project?.hourlyRate ?: 0.0,
                    durationMinutes.element,
                    projectName,
                    activityDescription
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Logging is skipped when the logger is not yet initialized, but the toast below is
            // still shown.
            if (LokiLogger.isInitialized()) {
                // A null recordId is reported as 0L, so the log context always carries a number.
                LokiLogger.getInstance()
                        .error(
                                "保存记录失败",
                                e,
                                mapOf(
                                        "module" to "record",
                                        "action" to "save",
                                        "screen" to "AddRecordFragment"
                                ),
                                mapOf(
                                        "isEditMode" to fragment.isEditMode,
                                        "recordId" to (fragment.recordId ?: 0L)
                                )
                        )
            }
            // If the exception has no message, an empty string is put into the error text.
            Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.error_save_failed, e.message ?: ""),
                            Toast.LENGTH_SHORT
                    )
                    .show()
        }
    }
}

/** The add-record save that FragmentClickListener ACTION_ADD_RECORD starts, run in the caller's coroutine. */
internal suspend fun saveRecord(fragment: AddRecordFragment, minutes: Double, projectName: String, description: String) =
    coroutineScope { SaveRecordCoroutine(fragment, Ref.DoubleRef().apply { element = minutes }, projectName, description).invoke(this) }
