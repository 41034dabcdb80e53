/*
 * Declares an empty public interface annotated with ExperimentalMarker.
 */
package unnamed

@ExperimentalMarker
public interface StableMarker
