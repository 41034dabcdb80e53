/*
 * Declares a Compose modifier element that also provides a dispose operation.
 */
package unnamed

interface DisposableModifierElement : androidx.compose.ui.Modifier.Element {
    fun dispose()
}
