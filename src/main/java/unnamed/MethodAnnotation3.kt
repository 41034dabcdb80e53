/*
 * Documented function annotation that is kept in class files but not visible to reflection.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@java.lang.annotation.Documented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
@DocumentedAnnotation2
annotation class MethodAnnotation3
