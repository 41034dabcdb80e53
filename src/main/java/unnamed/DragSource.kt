package unnamed

/**
 * Combines the modifier and node listener roles without adding members.
 */
public interface DragSource: ModifierHolder, NodeListener
