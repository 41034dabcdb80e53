/*
 * Empty implementation of Placeholder, with no state and no members of its own.
 */
package unnamed;

public final class PlaceholderImpl implements Placeholder {
}
