/*
 * Source-only annotation, discarded at compile time and absent from binaries.
 */
package unnamed

@AnnotationMarker
@Retention(AnnotationRetention.SOURCE)
annotation class SourceMarker3
