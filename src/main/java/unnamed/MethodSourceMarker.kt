/*
 * Documented function annotation with source retention, so class files no longer carry it.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
@DocumentedAnnotation2
annotation class MethodSourceMarker
