/*
 * Accepts leveled log messages and status reports that carry a success flag.
 */
package unnamed

interface Logger2 {
    fun logMessage(level: Int, message: String)
    fun reportStatus(status: String, isSuccess: Boolean)
}
