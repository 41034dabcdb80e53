/*
 * Soft-deletes the record that EditRecordFragment is editing by flagging it through the
 * time-record DAO, then logs, shows a toast and navigates back. Any exception thrown along the way
 * is caught, logged and answered with an error toast, and the screen stays open. deleteRecord is
 * the public entry point for this private extension.
 */
package com.belletec.zhujienote

import unnamed.NavigationHelper

private suspend fun EditRecordFragment.deleteRecordInBackground() {
    try {
        val dao = database.timeRecordDao()
        // The row is only flagged as deleted, not removed; if this call throws, none of the
        // success steps below run.
        dao.markAsDeleted(recordId)

        // Logging is skipped entirely when LokiLogger has not been initialized, so delete works
        // without a logger.
        if (com.belletec.zhujienote.logger.LokiLogger.isInitialized()) {
            com.belletec.zhujienote.logger.LokiLogger.getInstance().info(
                "删除记录成功",
                tags = mapOf(
                    "module" to "record",
                    "action" to "delete",
                    "screen" to "EditRecordFragment"
                ),
                context = mapOf("recordId" to recordId)
            )
        }

        android.widget.Toast.makeText(
            requireContext(),
            getString(R.string.success_record_deleted),
            android.widget.Toast.LENGTH_SHORT
        ).show()
        // Navigation happens only on the success path, so a failed delete leaves the user on the
        // edit form.
        NavigationHelper.findNavController(this@deleteRecordInBackground).navigateUp()
    } catch (e: Exception) {
        e.printStackTrace()

        if (com.belletec.zhujienote.logger.LokiLogger.isInitialized()) {
            com.belletec.zhujienote.logger.LokiLogger.getInstance().error(
                "删除记录失败",
                throwable = e,
                tags = mapOf(
                    "module" to "record",
                    "action" to "delete",
                    "screen" to "EditRecordFragment"
                ),
                context = mapOf("recordId" to recordId)
            )
        }

        android.widget.Toast.makeText(
            requireContext(),
            getString(R.string.error_delete_failed_simple),
            android.widget.Toast.LENGTH_SHORT
        ).show()
    }
}

/** The record delete that DeleteConfirmClickListener type 2 starts: a soft delete. */
suspend fun deleteRecord(fragment: EditRecordFragment) = fragment.deleteRecordInBackground()
