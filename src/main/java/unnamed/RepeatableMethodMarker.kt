/*
 * Class-file annotation for functions and annotation classes, tagged with an empty
 * RepeatableMarker3 container.
 */
package unnamed

@MetaMarker
@AnnotationMarker
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.ANNOTATION_CLASS)
@RepeatableMarker3.Container([])
annotation class RepeatableMethodMarker
