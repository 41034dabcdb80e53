/*
 * Annotation for functions and constructors that is kept in class files but not visible at
 * runtime.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
annotation class ExecutableAnnotation
