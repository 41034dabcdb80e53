/*
 * Modifier element that exposes a SemanticsConfiguration through its getNodeState method.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsConfiguration

interface NodeStateProvider : Modifier.Element {
    fun getNodeState(): SemanticsConfiguration
}
