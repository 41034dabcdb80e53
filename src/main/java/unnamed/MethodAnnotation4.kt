/*
 * Function-only annotation kept in binaries but not visible to reflection.
 */
package unnamed

@AnnotationMarker
@MetaAnnotation
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class MethodAnnotation4
