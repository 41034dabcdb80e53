/*
 * Documented annotation with source retention whose empty target list names no element kinds.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@java.lang.annotation.Documented
@Retention(AnnotationRetention.SOURCE)
@Target()
@DocumentedAnnotation2
@ExperimentalMarker
annotation class EmptyTargetAnnotation
