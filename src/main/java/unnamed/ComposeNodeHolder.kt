/*
 * A Compose Composition that also offers deactivate() and a setContent taking a ComposableLambda.
 */
package unnamed

interface ComposeNodeHolder : androidx.compose.runtime.Composition {
    fun deactivate()

    fun setContent(content: androidx.compose.runtime.internal.ComposableLambda)
}
