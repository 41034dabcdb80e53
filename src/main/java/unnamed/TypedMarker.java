/*
 * Marker interface that declares no members of its own and passes its type parameter P on to
 * BaseMarker.
 */
package unnamed;

public interface TypedMarker<P> extends BaseMarker<P> {
}
