package unnamed

@RuntimeMarker2
@TypeMarker
interface ModifierProvider {
    fun baseModifier(): androidx.compose.ui.e

    /**
     * Takes a modifier together with a LayoutSpec and returns a modifier.
     */
    fun applyTo(modifier: androidx.compose.ui.e, spec: LayoutSpec): androidx.compose.ui.e
}
