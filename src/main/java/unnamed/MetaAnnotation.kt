/*
 * Declares a runtime-retained annotation that applies only to other annotation classes.
 */
package unnamed

@AnnotationMarker
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
public annotation class MetaAnnotation
