/*
 * Declares a single no-argument dismiss operation for implementers to provide.
 */
package unnamed

interface Dismissible {
    fun dismiss()
}
