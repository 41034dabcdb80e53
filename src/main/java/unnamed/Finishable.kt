/*
 * An ItemHandler that also exposes a finish call.
 */
package unnamed

interface Finishable : ItemHandler {
    fun finish()
}
