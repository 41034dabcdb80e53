package unnamed;

/**
 * Adds no members; implementing it only tags a ComposeBase type.
 */
public interface ExtendedMarker extends ComposeBase {
}
