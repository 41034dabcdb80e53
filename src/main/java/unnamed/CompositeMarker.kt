/*
 * Annotation for classes and functions that is kept in class files but not at runtime.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@MetaAnnotation3
annotation class CompositeMarker
