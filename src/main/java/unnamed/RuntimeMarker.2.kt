/*
 * Annotation with runtime retention, so it can be read through reflection.
 */
package unnamed

@Retention(AnnotationRetention.RUNTIME)
@RuntimeTag
annotation class RuntimeMarker
