/*
 * Defines a Modifier element that accepts a Remeasurement owner through attachNode.
 */
package unnamed

interface ModifierNodeHolder : androidx.compose.ui.Modifier.Element {
    fun attachNode(owner: androidx.compose.ui.layout.Remeasurement)
}
