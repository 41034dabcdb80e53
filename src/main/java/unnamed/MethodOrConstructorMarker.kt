/*
 * Documented annotation for functions, retained in binaries but invisible to runtime reflection.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
@DocumentedAnnotation2
annotation class MethodOrConstructorMarker
