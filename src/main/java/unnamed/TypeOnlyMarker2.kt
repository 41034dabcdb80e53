/*
 * Defines a binary-retained annotation that applies only to classes and annotation classes.
 */
package unnamed

@AnnotationMarker
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.ANNOTATION_CLASS)
@MetaAnnotation
annotation class TypeOnlyMarker2
