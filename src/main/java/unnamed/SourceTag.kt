/*
 * Marker annotation that exists only in source and is discarded during compilation.
 */
package unnamed

@MetaAnnotation
@Retention(AnnotationRetention.SOURCE)
annotation class SourceTag
