/*
 * Runs as one sequence inside a single try block. It re-reads the record by fragment.recordId and
 * writes back a copy; only after that update come the expenses, the toast, the change notification
 * and the back navigation. A failure at any step skips the later ones and ends in the failure
 * toast.
 */
package com.belletec.zhujienote

import android.widget.Toast
import com.belletec.zhujienote.logger.LokiLogger
import unnamed.NavigationHelper
import unnamed.RecordChangeNotifier

/**
 * The record save that FragmentClickListener ACTION_EDIT_RECORD starts: stores the project name,
 * description, start/end times and duration, then the expenses, and goes back. A record that no
 * longer exists is left alone.
 */
suspend fun saveRecord(fragment: EditRecordFragment, projectName: String, description: String, minutes: Double) {
    try {
        val dao = fragment.database.timeRecordDao()
        // When the id matches no row the function returns quietly: no toast, no notification, and
        // the screen stays open.
        val record = dao.getRecordById(fragment.recordId) ?: return
        // copy keeps every field not named here, such as ids and hourly rate. The !! on startTime
        // or endTime throws when either is unset, which lands in the catch with the record
        // unchanged.
        dao.updateRecord(
            record.copy(
                clientCase = projectName,
                activityDescription = description,
                startTime = fragment.startTime!!.timeInMillis,
                endTime = fragment.endTime!!.timeInMillis,
                duration = minutes,
                updatedAt = System.currentTimeMillis()
            )
        )
        // Expenses are saved after the record update, so a failure here leaves the record already
        // updated but still shows the failure toast.
        fragment.saveExpenses(fragment.recordId)
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.success_record_updated), Toast.LENGTH_SHORT).show()
        RecordChangeNotifier(fragment.requireContext()).notifyRecordChanged()
        NavigationHelper.findNavController(fragment).navigateUp()
    } catch (e: Exception) {
        e.printStackTrace()
        // Remote logging is skipped when LokiLogger was never initialized; the stack trace above
        // is printed either way.
        if (LokiLogger.isInitialized()) {
            LokiLogger.getInstance().error(
                "保存记录失败",
                e,
                mapOf("module" to "record", "action" to "update", "screen" to "EditRecordFragment"),
                mapOf("recordId" to fragment.recordId)
            )
        }
        // A null exception message is passed as an empty string to the format argument.
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error_save_failed, e.message ?: ""), Toast.LENGTH_SHORT).show()
    }
}
