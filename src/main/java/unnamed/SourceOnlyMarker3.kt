/*
 * Annotation with source retention, so nothing of it remains in the compiled classes.
 */
package unnamed

@MetaAnnotation
@Retention(AnnotationRetention.SOURCE)
annotation class SourceOnlyMarker3
