/*
 * Function-only annotation, stored in class files but invisible to reflection.
 */
package unnamed

@AnnotationMarker
@RuntimePrimary
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class MethodMarker4
