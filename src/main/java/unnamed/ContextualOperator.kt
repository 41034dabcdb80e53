package unnamed

/**
 * applyTo takes the density and the previous value, returning non-null.
 */
interface ContextualOperator : ModifierHolder {
    fun applyTo(density: androidx.compose.ui.unit.Density, previous: Any?): Any
}
