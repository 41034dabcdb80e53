package com.belletec.zhujienote

import unnamed.AppDialog

class ShowProgressDialog(private val progressDialog: AppDialog) {
    /**
     * Shows a dialog, so callers run this on Dispatchers.Main.
     */
    suspend fun run() {
        progressDialog.show()
    }
}
