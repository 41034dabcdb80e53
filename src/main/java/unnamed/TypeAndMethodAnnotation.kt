/*
 * Annotation for classes and functions, kept in bytecode, not reflection-visible.
 */
package unnamed

@AnnotationMarker
@RuntimePrimary
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@RuntimePolicy
annotation class TypeAndMethodAnnotation
