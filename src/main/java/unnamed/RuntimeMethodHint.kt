/*
 * Defines a reflection-visible annotation that applies to functions only.
 */
package unnamed

@AnnotationMarker
@MetaAnnotation3
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
@MetaAnnotation
annotation class RuntimeMethodHint
