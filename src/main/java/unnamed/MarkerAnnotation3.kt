/*
 * Empty interface marked with KotlinAnnotation and KeepAnnotation.
 */
package unnamed

@KotlinAnnotation @KeepAnnotation
interface MarkerAnnotation3
