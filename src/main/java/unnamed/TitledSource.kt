/*
 * Declares a source that exposes a title and accepts SourceListener registrations.
 */
package unnamed

interface TitledSource {
    val title: String

    fun addListener(listener: SourceListener)
}
