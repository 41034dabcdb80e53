/*
 * Combines a delegatable Compose node with a drag-and-drop target and adds no members of its own.
 */
package unnamed

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.draganddrop.DragAndDropTarget

public interface DragSource: DelegatableNode, DragAndDropTarget
