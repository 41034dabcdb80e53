/*
 * Supplies a base Modifier and maps a given Modifier plus an Alignment to a Modifier.
 */
package unnamed

@RuntimeMarker2
@TypeMarker
interface ModifierProvider {
    fun baseModifier(): androidx.compose.ui.Modifier

    fun applyTo(modifier: androidx.compose.ui.Modifier, spec: androidx.compose.ui.Alignment): androidx.compose.ui.Modifier
}
