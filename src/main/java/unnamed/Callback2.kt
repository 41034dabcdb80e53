/*
 * Single-method functional interface whose execute takes no arguments and returns nothing.
 */
package unnamed

@ExperimentalMarker2
public fun interface Callback2 {
    fun execute()
}
