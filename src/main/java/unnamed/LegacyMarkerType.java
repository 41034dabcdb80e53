/*
 * Deprecated interface that adds no members to Modifier.Element.
 */
package unnamed;

import androidx.compose.ui.Modifier;

@Deprecated
public interface LegacyMarkerType extends Modifier.Element {
}
