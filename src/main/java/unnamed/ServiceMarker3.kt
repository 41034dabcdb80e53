/*
 * A ModifierProvider subtype that only adds three annotations.
 */
package unnamed

@TypeMarker @RuntimeMarker2
@ClassRetainedAnnotation
interface ServiceMarker3: ModifierProvider
