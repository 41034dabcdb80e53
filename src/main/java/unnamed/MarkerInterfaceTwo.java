/*
 * Interface that adds no members beyond Compose's Modifier.Element.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public interface MarkerInterfaceTwo extends Modifier.Element {
}
