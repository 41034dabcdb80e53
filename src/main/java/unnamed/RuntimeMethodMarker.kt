/*
 * Defines a function-only annotation that reflection can see and that is itself tagged with
 * InvocationTag.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
@InvocationTag
annotation class RuntimeMethodMarker
