/*
 * Annotation with no parameters, kept at runtime so that reflection can read it.
 */
package unnamed

@Retention(AnnotationRetention.RUNTIME)
@RuntimeAnnotation3
annotation class RuntimeMarker2()
