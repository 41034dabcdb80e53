package unnamed;

/**
 * Adds no members; it only marks a ComposeBase as this kind.
 */
public interface ComposeLayer extends ComposeBase {
}
