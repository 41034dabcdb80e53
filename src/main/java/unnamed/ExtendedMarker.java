/*
 * Marker type: a modifier element that adds no members.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public interface ExtendedMarker extends Modifier.Element {
}
