/*
 * Receives attach and detach calls for ValueConsumer2 items.
 */
package unnamed

interface ItemListener {
    fun attach(item: ValueConsumer2<*>)
    fun detach(item: ValueConsumer2<*>)
}
