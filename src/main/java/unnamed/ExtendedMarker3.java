/*
 * Marker interface that adds nothing to MarkerBase; implementing it only tags a type.
 */
package unnamed;

public interface ExtendedMarker3 extends MarkerBase {
}
