/*
 * Documented, binary-retained annotation whose Target lists no targets.
 */
package unnamed

@AnnotationMarker
@RuntimePrimary
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target()
@DocumentedAnnotation2
annotation class TargetedMarker
