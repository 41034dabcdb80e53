package unnamed

/**
 * Two steps: a check against the drag source, then delivery of the drop event.
 */
public interface DropTarget {
    public fun acceptsDrop(source: DragSource): Boolean
    public fun onDrop(event: androidx.compose.ui.draganddrop.a)
}
