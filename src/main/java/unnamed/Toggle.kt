/*
 * Flips an enabled state, or sets it to a given value.
 */
package unnamed

interface Toggle {
    fun toggleEnabled()
    fun setEnabled(enabled: Boolean)
}
