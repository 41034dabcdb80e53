/*
 * An empty interface carrying only the ApiMarker and ExperimentalApi2 annotations.
 */
package unnamed;

@ApiMarker
@ExperimentalApi2
public interface PlaceholderMarker {
}
