/*
 * Empty interface whose only content is its three annotations.
 */
package unnamed;

@RetainedMarker
@ClassMarker
@VisibilityMarker
public interface ProviderMarker {
}
