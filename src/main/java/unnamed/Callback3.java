/*
 * Declares a marker interface that extends Compose's Modifier.Element without adding any members.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public interface Callback3 extends Modifier.Element {
}
