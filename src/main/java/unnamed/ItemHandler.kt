/*
 * Compose node delegate that receives items through onItem; onStart does nothing unless
 * overridden.
 */
package unnamed

import androidx.compose.ui.node.DelegatableNode

public interface ItemHandler : DelegatableNode {

    public fun onStart() { }

    public fun onItem(item: ItemData)

}
