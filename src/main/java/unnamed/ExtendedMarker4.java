/*
 * Marker interface that adds no members to Compose's Modifier.Element.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public interface ExtendedMarker4 extends Modifier.Element {
}
