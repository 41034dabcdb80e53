package com.belletec.zhujienote

import unnamed.AppDialog

/**
 * 显示进度对话框
 * @param progressDialog 进度对话框实例
 */
fun showProgressDialog(progressDialog: AppDialog) {
    // Call on the main thread; performRestore switches to Main first.
    progressDialog.show()
}
