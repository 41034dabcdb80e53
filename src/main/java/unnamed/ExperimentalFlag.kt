/*
 * Defines a binary-retained annotation that applies to classes, fields and functions.
 */
package unnamed

@MetaAnnotation
@Retention(AnnotationRetention.BINARY)
@AnnotationMarker
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@MetaAnnotation3
annotation class ExperimentalFlag
