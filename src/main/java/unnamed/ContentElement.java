/*
 * Marker interface: a Compose modifier element type that declares no members.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public interface ContentElement extends Modifier.Element {
}
