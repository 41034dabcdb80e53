/*
 * Annotation for annotation classes only, kept in class files but not visible to runtime
 * reflection.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@DocumentedAnnotation2
@ExperimentalMarker
@MetaAnnotation3
annotation class AnnotationTypeMarker
