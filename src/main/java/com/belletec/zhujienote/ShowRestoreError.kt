/*
 * Reports an exception from the restore call. It dismisses the progress dialog and shows the same
 * failure title used by the completion path.
 */
package com.belletec.zhujienote

import androidx.appcompat.app.AlertDialog
import unnamed.DialogBuilder

/**
 * 显示还原错误对话框
 * @param progressDialog 进度对话框实例
 * @param fragment 备份历史Fragment实例
 * @param e 异常信息
 */
fun showRestoreError(progressDialog: AlertDialog, fragment: BackupHistoryFragment, e: Exception) {
    progressDialog.dismiss()

    val builder = DialogBuilder(fragment.requireContext())
    builder.setTitle(fragment.getString(R.string.dialog_title_local_restore_failed))
    // A fixed fallback text is used when the exception carries no message.
    builder.setMessage(if (e.message != null) e.message else "还原失败")
    builder.setPositiveButton(fragment.getString(com.belletec.zhujienote.R.string.btn_confirm), null)
    builder.show()
}
