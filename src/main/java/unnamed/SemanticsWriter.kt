/*
 * Writes a value under a Compose SemanticsPropertyKey.
 */
package unnamed

interface SemanticsWriter {
    fun write(formatter: androidx.compose.ui.semantics.SemanticsPropertyKey<*>, data: Any)
}
