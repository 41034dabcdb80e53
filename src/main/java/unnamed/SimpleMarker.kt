/*
 * Empty marker interface carrying only the ExperimentalMarker annotation.
 */
package unnamed

@ExperimentalMarker
public interface SimpleMarker
