/*
 * Documented annotation for classes and functions, hidden from runtime reflection.
 */
package unnamed

@AnnotationMarker
@RuntimePrimary
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@DocumentedAnnotation2
annotation class TypeAndMethodMarker2
