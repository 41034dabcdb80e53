/*
 * Confirms a restore from uri. Mode 0 calls performRestore with true and any other mode with
 * false, dismissing the dialog first; the clicked button index is not consulted.
 */
package com.belletec.zhujienote

class RestoreConfirmListener(
    val fragment: SettingsFragment,
    val uri: android.net.Uri,
    val mode: Int
) : android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                fragment.performRestore(uri, true)
            }

            else -> {
                dialog.dismiss()
                fragment.performRestore(uri, false)
            }
        }
    }
}
