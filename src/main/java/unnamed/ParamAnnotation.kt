/*
 * Parameter annotation with binary retention, also marked with ExperimentalMarker.
 */
package unnamed

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.VALUE_PARAMETER)
@ExperimentalMarker
@MetaAnnotation
@AnnotationMarker
annotation class ParamAnnotation
