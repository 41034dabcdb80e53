/*
 * Marker type for Compose modifier elements; it declares no members of its own.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public interface ComposeLayer extends Modifier.Element {
}
