/*
 * Marker interface: a Compose modifier element type with no members of its own.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public interface SpanElement extends Modifier.Element {
}
