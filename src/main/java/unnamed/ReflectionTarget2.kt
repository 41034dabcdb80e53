/*
 * Annotation for fields, functions and constructors, readable through reflection at runtime.
 */
package unnamed

@AnnotationMarker
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
annotation class ReflectionTarget2
