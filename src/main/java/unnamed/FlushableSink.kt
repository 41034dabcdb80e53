/*
 * An ElementBinder that additionally declares a single flush operation with no arguments.
 */
package unnamed

interface FlushableSink : ElementBinder {
    fun flush()
}
