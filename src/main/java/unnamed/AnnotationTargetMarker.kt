/*
 * Meta-annotation for annotation classes that exists only in source and is dropped at compile
 * time.
 */
package unnamed

@MetaMarker
@AnnotationMarker
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class AnnotationTargetMarker
