package unnamed;

/**
 * Marker interface that declares no members beyond those of ComposeBase.
 */
public interface SpanElement extends ComposeBase {
}
