package unnamed

/**
 * Empty marker interface carrying only the TypeMarker annotation.
 */
@TypeMarker
public interface Marker6
