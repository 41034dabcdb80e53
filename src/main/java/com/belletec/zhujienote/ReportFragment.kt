package com.belletec.zhujienote

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File

/**
 * 报表页面：选择统计时间与项目，生成分享长图、明细记录和费用报销资料，并管理历史报表
 */
class ReportFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_report, container, false)

    /**
     * 从通知进入时由 MainActivity 交给报表页面的文件，直接弹出分享
     */
    fun handleSharedFile(filePath: String) {
        shareFile(filePath)
    }

    internal fun shareFile(filePath: String) {
        val file = File(filePath)
        if (!file.exists()) {
            Toast.makeText(requireContext(), "文件不存在：${file.name}", Toast.LENGTH_SHORT).show()
            return
        }
        shareFile(file)
    }

    internal fun shareFile(file: File) {
        try {
            val context = requireContext()
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
                ?: "application/octet-stream"
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = mimeType
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(intent, "分享报表"))
        } catch (e: Exception) {
            Log.e("ReportFragment", "分享文件失败", e)
            Toast.makeText(requireContext(), "分享失败：${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
