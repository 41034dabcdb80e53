package unnamed;

/**
 * Declares nothing, so it only adds a type.
 */
interface EmptyMarker {
    // Marker interface — no methods to implement
}
