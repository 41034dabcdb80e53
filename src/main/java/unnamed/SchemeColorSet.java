/*
 * Marks a Compose modifier element type and adds no members of its own.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public interface SchemeColorSet extends Modifier.Element {}
