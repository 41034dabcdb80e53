/*
 * Declares a FlagHolder subtype whose implementers receive WorkStatus values through onEvent.
 */
package unnamed

interface EventHandler : FlagHolder {
    fun onEvent(status: WorkStatus)
}
