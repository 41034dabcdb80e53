package unnamed

import android.widget.Toast
import com.belletec.zhujienote.LocalScheduledBackupFragment
import com.belletec.zhujienote.logger.LokiLogger

/**
 * Posted to the local-backup screen's view: 0 after the settings are saved, 1 and 2 after a backup
 * folder is chosen (a toast, then the log entry); 0 bumps refreshKey so the screen reloads.
 */
class FragmentRunnable(val fragment: LocalScheduledBackupFragment, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> fragment.refreshKey++
            1 -> Toast.makeText(fragment.requireContext(), "备份文件夹已设置", Toast.LENGTH_SHORT).show()
            else -> if (LokiLogger.isInitialized()) {
                LokiLogger.getInstance().info("设置本地备份文件夹", mapOf("module" to "backup", "action" to "select_folder"))
            }
        }
    }
}
