/*
 * Defines a source-only annotation that neither compiled code nor reflection can see.
 */
package unnamed

@MetaAnnotation
@Retention(AnnotationRetention.SOURCE)
annotation class SourceRetainedMarker3
