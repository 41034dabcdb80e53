/*
 * Documented runtime annotation with an empty target list, so no declaration can carry it.
 */
package unnamed

@AnnotationMarker
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target()
@DocumentedAnnotation2
@ExperimentalMarker
annotation class RuntimeTargetMarker
