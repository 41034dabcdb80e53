/*
 * Declares a runtime-retained, documented annotation that applies only to annotation classes and
 * is annotated with itself.
 */
package unnamed

@AnnotationMarker
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@DocumentedAnnotation2
public annotation class AnnotationMarker
