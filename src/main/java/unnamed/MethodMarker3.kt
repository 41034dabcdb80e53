/*
 * Defines a binary-retained annotation that applies to functions only.
 */
package unnamed

@Retention(AnnotationRetention.BINARY)
@AnnotationMarker
@MetaAnnotation
@Target(AnnotationTarget.FUNCTION)
annotation class MethodMarker3
