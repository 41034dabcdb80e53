/*
 * Annotation kept at runtime, so reflection can find it on the elements it marks.
 */
package unnamed

@Retention(AnnotationRetention.RUNTIME)
@RuntimeAnnotation3
annotation class RuntimeMarker
