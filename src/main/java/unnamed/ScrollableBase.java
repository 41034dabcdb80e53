/*
 * Abstract subclass of NavigationHelper that adds no members of its own.
 */
package unnamed;

public abstract class ScrollableBase extends NavigationHelper {
}
