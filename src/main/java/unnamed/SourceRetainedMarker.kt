/*
 * Source-only annotation; the compiler drops it and it never reaches the bytecode.
 */
package unnamed

@MetaAnnotation
@Retention(AnnotationRetention.SOURCE)
annotation class SourceRetainedMarker
