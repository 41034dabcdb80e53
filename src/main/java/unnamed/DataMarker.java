/*
 * Empty marker interface extending BaseMarker, carrying two annotations.
 */
package unnamed;

@ExperimentalMarker2
@MarkerAnnotation
public interface DataMarker extends BaseMarker {
}
