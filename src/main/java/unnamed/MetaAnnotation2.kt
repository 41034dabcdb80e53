/*
 * Runtime-retained annotation that applies only to annotation classes and is itself tagged
 * AnnotationMarker.
 */
package unnamed

@AnnotationMarker()
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class MetaAnnotation2
