package unnamed

import androidx.appcompat.app.AlertDialog
import android.util.Log
import android.widget.Toast
import com.belletec.zhujienote.R
import com.belletec.zhujienote.SettingsFragment
import com.belletec.zhujienote.util.UpdateManager

/**
 * The settings update check's end on the UI thread. Kind 7: (result, fragment), an update dialog or
 * "no new version"; kind 8: (fragment, exception), the failure. The progress dialog closes first.
 */
class UiTaskRunnable(val dialog: AlertDialog, val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        dialog.dismiss()
        if (kind == 7) {
            val fragment = second as SettingsFragment
            val result = first as UpdateManager.UpdateCheckResult?
            if (result != null) {
                UpdateManager(fragment.requireActivity()).showUpdateDialog(result)
            } else {
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.log_no_new_version), Toast.LENGTH_SHORT).show()
            }
        } else {
            val fragment = first as SettingsFragment
            val e = second as Exception
            Log.e("SettingsFragment", fragment.getString(R.string.log_check_update_exception), e)
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.log_check_update_exception) + ": " + e.message, Toast.LENGTH_SHORT).show()
        }
    }
}
