/*
 * Declares a binary-retained, class-only annotation without MustBeDocumented or further markers.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
public annotation class TypeOnlyAnnotation
