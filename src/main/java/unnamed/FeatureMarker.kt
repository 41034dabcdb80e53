/*
 * Declares an empty interface that carries only KeepAnnotation.
 */
package unnamed

@KeepAnnotation
interface FeatureMarker
