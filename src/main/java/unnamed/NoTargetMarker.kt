/*
 * Binary-retained annotation whose Target lists no applicable targets.
 */
package unnamed

@AnnotationMarker
@RuntimePrimary
@Retention(AnnotationRetention.BINARY)
@Target()
annotation class NoTargetMarker
