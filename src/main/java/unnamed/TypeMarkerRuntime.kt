/*
 * Documented runtime annotation with an empty target list, so nothing can carry it.
 */
package unnamed

@AnnotationMarker
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target()
@DocumentedAnnotation2
annotation class TypeMarkerRuntime
