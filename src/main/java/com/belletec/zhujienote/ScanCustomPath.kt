/*
 * Lists the backup archives in a folder the user picked through the storage framework, running on
 * the IO dispatcher. It returns one BackupEntry per matching file, with its size and modification
 * time.
 */
package com.belletec.zhujienote

import android.net.Uri
import android.provider.DocumentsContract
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BackupEntry
import unnamed.DocumentQueries
import unnamed.StorageDocument

/**
 * 扫描自定义路径中的备份文件
 */
internal suspend fun BackupHistoryFragment.scanBackupFilesFromCustomPath(customPathUri: String): List<BackupEntry> =
    withContext(Dispatchers.IO) {
        try {
            val uri = Uri.parse(customPathUri)
            val context = requireContext()
            // A URI that is not a document-tree URI throws here, and the catch below turns that
            // into an empty list.
            val documentId = DocumentsContract.getTreeDocumentId(uri)
            val documentUri = DocumentsContract.buildDocumentUriUsingTree(uri, documentId)
            val file = StorageDocument(null, context, documentUri)

            // The scan goes on only if the tree root exists and reports the directory MIME type.
            if (file.exists() && "vnd.android.document/directory" == DocumentQueries.queryForString(context, documentUri, "mime_type")) {
                file.listFiles().mapNotNull { document ->
                    val name = document.getName() ?: ""
                    // The match is case-sensitive, so "backup_1.zip" is kept but "backup_1.ZIP" is
                    // skipped. A null name becomes "" and is dropped.
                    if (name.startsWith("backup_") && name.endsWith(".zip")) {
                        BackupEntry(
                            name = name,
                            size = DocumentQueries.queryForLong(document.context, document.uri, "_size"),
                            lastModified = DocumentQueries.queryForLong(document.context, document.uri, "last_modified"),
                            uriString = document.uri.toString()
                        )
                    } else null
                }
            } else emptyList()
        } catch (e: Exception) {
            // Any exception is logged and returns an empty list instead of propagating. That
            // includes requireContext failing on a detached fragment.
            Log.e("BackupHistoryFragment", "扫描自定义路径失败: " + e.message, e)
            emptyList()
        }
    }
