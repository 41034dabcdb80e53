package unnamed

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract

/** 单列查询一个文档的元数据（DocumentsContract 列名，如 mime_type、_size、last_modified） */
object DocumentQueries {
    @JvmStatic
    fun queryForString(context: Context, uri: Uri, column: String): String? =
        context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { c ->
            if (c.moveToFirst() && !c.isNull(0)) c.getString(0) else null
        }

    @JvmStatic
    fun queryForLong(context: Context, uri: Uri, column: String): Long =
        context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { c ->
            if (c.moveToFirst() && !c.isNull(0)) c.getLong(0) else 0L
        } ?: 0L
}

/** 文档树中的一个文档（目录或文件），可列出子文档 */
class StorageDocument(val parent: StorageDocument?, val context: Context, val uri: Uri) {
    fun getName(): String? = DocumentQueries.queryForString(context, uri, DocumentsContract.Document.COLUMN_DISPLAY_NAME)

    fun exists(): Boolean = DocumentQueries.queryForString(context, uri, DocumentsContract.Document.COLUMN_DOCUMENT_ID) != null

    fun listFiles(): List<StorageDocument> {
        val children = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri))
        val ids = mutableListOf<String>()
        context.contentResolver.query(children, arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID), null, null, null)?.use { c ->
            while (c.moveToNext()) ids.add(c.getString(0))
        }
        return ids.map { StorageDocument(this, context, DocumentsContract.buildDocumentUriUsingTree(uri, it)) }
    }
}
