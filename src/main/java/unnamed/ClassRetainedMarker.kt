/*
 * Defines a marker annotation that is kept in class files but hidden from reflection.
 */
package unnamed

@Retention(AnnotationRetention.BINARY)
@MetaAnnotation
@MetaAnnotation3
annotation class ClassRetainedMarker
