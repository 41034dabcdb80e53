package unnamed

import android.widget.Toast
import com.belletec.zhujienote.R
import com.belletec.zhujienote.SettingsFragment

/**
 * The answer to a permission request, by kind. Kind 23 (SettingsFragment, call recording): granted
 * starts the call monitor; denied sets the switch to the state given (off), whose listener stores and syncs it.
 */
class DispatchingCallback(val target: Any?, val kind: Int) : Toggle {
    override fun toggleEnabled() {
        val fragment = target as SettingsFragment
        fragment.startCallMonitorService()
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.message_call_recording_enabled), Toast.LENGTH_SHORT).show()
    }

    override fun setEnabled(enabled: Boolean) {
        (target as SettingsFragment).binding.switchCallRecording.isChecked = enabled
    }
}
