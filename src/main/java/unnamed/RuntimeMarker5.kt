/*
 * An annotation with no parameters that is retained at runtime, so reflection can read it.
 */
package unnamed

@Retention(AnnotationRetention.RUNTIME)
@MarkerMeta
annotation class RuntimeMarker5()
