/*
 * Documented annotation for functions and constructors, kept in binaries but hidden from runtime
 * reflection.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
@DocumentedAnnotation2
annotation class CallableMarker
