/*
 * Single-method receiver that takes Event objects through dispatch and returns nothing back.
 */
package unnamed

interface EventSink {
    fun dispatch(event: Event)
}
