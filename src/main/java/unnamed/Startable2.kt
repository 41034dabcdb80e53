/*
 * Declares a component with paired start and stop operations.
 */
package unnamed

@ComponentMarker
interface Startable2 {
    fun start()

    fun stop()
}
