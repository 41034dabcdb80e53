package unnamed

import androidx.compose.ui.draganddrop.DragAndDropTarget as NodeListener

/**
 * Combines the modifier and node listener roles without adding members.
 */
public interface DragSource: ModifierHolder, NodeListener
