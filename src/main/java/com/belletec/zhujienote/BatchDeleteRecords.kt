/*
 * Marks every selected record as deleted through the DAO, shows the count in a toast, then leaves
 * selection mode and reloads the list; any exception is printed and shown in a toast instead.
 */
package com.belletec.zhujienote

import android.widget.Toast

suspend fun RecordFragment.batchDeleteRecords() {
    try {
        // Copies the selection into a list, and the toast count is taken from this same list.
        val recordIdsToDelete = selectedRecordIds.toList()
        database.timeRecordDao().markAsDeleted(recordIdsToDelete)

        Toast.makeText(
            requireContext(),
            getString(R.string.success_records_deleted, recordIdsToDelete.size),
            Toast.LENGTH_SHORT
        ).show()

        exitSelectionMode()
        loadRecords()
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(
            requireContext(),
            getString(R.string.error_delete_failed, e.message ?: ""),
            Toast.LENGTH_SHORT
        ).show()
    }
}
