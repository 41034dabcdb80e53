/*
 * Deletes each history item's file from disk when the item has a path and the file exists.
 */
package com.belletec.zhujienote

import com.belletec.zhujienote.data.ReportHistoryItem

import java.io.File

// 从磁盘删除文件
internal fun deleteHistoryFiles(items: List<ReportHistoryItem>) {
    for (item in items) {
        item.filePath?.let { path ->
            try {
                val file = java.io.File(path)
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Exception) {
                // Errors are printed and the loop goes on with the next item.
                e.printStackTrace()
            }
        }
    }
}
