/*
 * A WeightModifiers subtype that carries three annotations and no members.
 */
package unnamed

@TypeMarker @RuntimeMarker2
@ClassRetainedAnnotation
interface WrappedMarker: WeightModifiers
