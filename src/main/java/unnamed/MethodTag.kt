/*
 * Annotation for functions only; it is stored in class files and cannot be seen through runtime
 * reflection.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class MethodTag
