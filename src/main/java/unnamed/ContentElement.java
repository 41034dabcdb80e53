package unnamed;

/**
 * Marker interface that declares no members beyond those of ComposeBase.
 */
public interface ContentElement extends ComposeBase {
}
