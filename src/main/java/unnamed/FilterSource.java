/*
 * Marks types usable as Compose modifier elements; it declares no members of its own.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public interface FilterSource extends Modifier.Element {

}
