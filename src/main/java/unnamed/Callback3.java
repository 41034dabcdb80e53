package unnamed;

/**
 * Declares nothing of its own beyond what ComposeBase provides.
 */
public interface Callback3 extends ComposeBase {
}
