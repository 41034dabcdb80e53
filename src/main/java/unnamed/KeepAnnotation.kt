/*
 * Documented annotation for classes and functions, kept in binaries but not visible at runtime.
 */
package unnamed

@DocumentedAnnotation2
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@MustBeDocumented
@ApiMarker
@MetaAnnotation
@AnnotationMarker
annotation class KeepAnnotation
