/*
 * Declares an empty public interface annotated with the TypeMarker annotation.
 */
package unnamed

@TypeMarker
public interface Tagged
