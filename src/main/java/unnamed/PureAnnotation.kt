/*
 * Documented function annotation stored in binaries but not readable at runtime.
 */
package unnamed

@DocumentedAnnotation2
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
@MetaAnnotation
@AnnotationMarker
annotation class PureAnnotation
