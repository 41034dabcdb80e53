/*
 * Marker interface for Compose modifier elements; it adds no members.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public interface Marker2 extends Modifier.Element
{
}
