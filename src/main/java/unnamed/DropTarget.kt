/*
 * acceptsDrop decides whether a source node is accepted, and onDrop handles the drag-and-drop
 * event.
 */
package unnamed

public interface DropTarget {
    public fun acceptsDrop(source: androidx.compose.ui.draganddrop.DragAndDropModifierNode): Boolean
    public fun onDrop(event: androidx.compose.ui.draganddrop.DragAndDropEvent)
}
