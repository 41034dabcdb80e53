/*
 * Binary-retained annotation for constructors, fields and functions.
 */
package unnamed

@AnnotationMarker @MetaAnnotation
@Target(AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class ReflectionTarget
