/*
 * Declares an empty marker interface carrying KeepAnnotation and RuntimeMarker5.
 */
package unnamed

@KeepAnnotation @RuntimeMarker5
interface AnnotatedMarker4
