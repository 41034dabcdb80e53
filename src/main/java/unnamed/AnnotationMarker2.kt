/*
 * Annotation usable only on annotation classes; it is kept in class files but is not visible to
 * reflection.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@BridgeAnnotation
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class AnnotationMarker2
