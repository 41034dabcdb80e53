/*
 * Documented annotation kept in class files but hidden from reflection.
 */
package unnamed

@AnnotationMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@DocumentedAnnotation2
@ExperimentalMarker
@RuntimePolicy
annotation class DocumentedMarker
