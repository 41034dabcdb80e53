/*
 * Logs coded events, and tagged messages with a detail flag.
 */
package unnamed

interface Reporter2 {
    fun logEvent(code: Int, message: String?)
    fun logTagged(tag: String?, message: String?, detail: Boolean)
}
