/*
 * Shows an already built AlertDialog through a one-method wrapper; the top-level function creates
 * the wrapper and calls run immediately.
 */
package com.belletec.zhujienote

import androidx.appcompat.app.AlertDialog


class ShowProgressDialog(private val progressDialog: AlertDialog) {
    fun run() {
        progressDialog.show()
    }
}

/**
 * 显示进度对话框
 * @param progressDialog 进度对话框实例
 */
fun showProgressDialog(progressDialog: AlertDialog) {
    ShowProgressDialog(progressDialog).run()
}
