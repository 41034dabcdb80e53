package unnamed

/** The permission result's callback: onToggle when granted, setEnabled(doNotAskAgain) when denied. */
interface ToggleCallback {
    fun onToggle()
    fun setEnabled(enabled: Boolean)
}
