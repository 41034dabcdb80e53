/*
 * Declares a Compose modifier node that maps a density and a previous value to a new value.
 */
package unnamed

import androidx.compose.ui.node.DelegatableNode

interface ContextualOperator : DelegatableNode {
    fun applyTo(density: androidx.compose.ui.unit.Density, previous: Any?): Any
}
