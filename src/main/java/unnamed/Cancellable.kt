/*
 * Declares one operation, cancel, which takes no arguments and returns nothing.
 */
package unnamed

interface Cancellable {

    fun cancel()

}
