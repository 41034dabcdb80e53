/*
 * Declares a public interface extending MarkerBase that carries three annotations and no members.
 */
package unnamed

@Tracked
@ExperimentalMarker
@DocumentedMarker
public interface Decorated : MarkerBase
