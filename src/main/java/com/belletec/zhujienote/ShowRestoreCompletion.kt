/*
 * Ends a restore by dismissing the progress dialog, then showing a one-button result dialog.
 * Success uses fixed title and message strings. Failure uses the failure title and the restorer's
 * own message.
 */
package com.belletec.zhujienote

import androidx.appcompat.app.AlertDialog
import unnamed.DialogBuilder

/**
 * 显示还原完成对话框
 * @param progressDialog 进度对话框实例
 * @param success 是否成功
 * @param fragment 备份历史Fragment实例
 * @param message 提示信息
 */
fun showRestoreCompletion(progressDialog: AlertDialog, success: Boolean, fragment: BackupHistoryFragment, message: String?) {
    // Dismissing first matters because the progress dialog is non-cancellable and would otherwise
    // stay behind the result dialog.
    progressDialog.dismiss()

    if (success) {
        val builder = DialogBuilder(fragment.requireContext())
        builder.setTitle(fragment.getString(R.string.dialog_title_local_restore_success))
        builder.setMessage(fragment.getString(R.string.dialog_message_local_restore_success))
        builder.setPositiveButton(fragment.getString(com.belletec.zhujienote.R.string.btn_confirm), null)
        builder.show()
    } else {
        val builder = DialogBuilder(fragment.requireContext())
        builder.setTitle(fragment.getString(R.string.dialog_title_local_restore_failed))
        // The text comes straight from the listener's onComplete and may be null.
        builder.setMessage(message)
        builder.setPositiveButton(fragment.getString(com.belletec.zhujienote.R.string.btn_confirm), null)
        builder.show()
    }
}
