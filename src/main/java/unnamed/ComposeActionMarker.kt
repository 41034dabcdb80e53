/*
 * Modifier element interface whose implementers supply a no-argument perform action.
 */
package unnamed

@SecondaryMarker
interface ComposeActionMarker : androidx.compose.ui.Modifier.Element {
    fun perform()
}
