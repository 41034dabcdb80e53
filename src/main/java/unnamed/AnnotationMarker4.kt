/*
 * Meta-annotation for annotation classes, kept in class files but not visible through reflection.
 */
package unnamed

@MetaMarker
@AnnotationMarker
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class AnnotationMarker4
