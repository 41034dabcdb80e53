/*
 * Defines a marker annotation that reflection can see and that applies only to functions and
 * constructors.
 */
package unnamed

@AnnotationMarker
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
@RuntimeAnnotation
annotation class ConstructorMarker
