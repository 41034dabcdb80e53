/*
 * Source-only annotation for type uses, tagged with ExperimentalMarker2.
 */
package unnamed

@MetaMarker
@AnnotationMarker
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
@ExperimentalMarker2
annotation class TypeUseMarker3
