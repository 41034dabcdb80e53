/*
 * Declares a documented annotation kept in binary output that sets no explicit target.
 */
package unnamed

@MetaAnnotation
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@DocumentedAnnotation2
@ExperimentalMarker
@MetaAnnotation3
public annotation class MarkerAnnotation
