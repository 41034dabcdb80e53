/*
 * Declares an empty deprecated interface that only adds a type to implementers.
 */
package unnamed;

@Deprecated
public interface LegacyMarker {
}
