package unnamed;

/**
 * Declares nothing of its own; it only extends ComposeBase.
 */
public interface Marker2 extends ComposeBase
{
}
