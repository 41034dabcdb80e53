/*
 * Source-retained annotation with no listed targets, dropped during compilation.
 */
package unnamed

@AnnotationMarker
@RuntimePrimary
@Retention(AnnotationRetention.SOURCE)
@Target()
annotation class SourceOnlyMarker7
