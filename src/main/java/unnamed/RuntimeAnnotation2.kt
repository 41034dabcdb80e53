/*
 * Annotation kept at runtime for reflection, also marked QualifierMarker.
 */
package unnamed

@Retention(AnnotationRetention.RUNTIME)
@QualifierMarker
annotation class RuntimeAnnotation2
