package com.belletec.zhujienote

import unnamed.AppDialog

class ShowProgressDialog(private val progressDialog: AppDialog) {
    /**
     * Shows a dialog, so callers run this on Dispatchers.Main.
     */
    fun run() {
        progressDialog.show()
    }
}

/**
 * 显示进度对话框
 * @param progressDialog 进度对话框实例
 */
fun showProgressDialog(progressDialog: AppDialog) {
    // Call on the main thread; performRestore switches to Main first.
    ShowProgressDialog(progressDialog).run()
}
