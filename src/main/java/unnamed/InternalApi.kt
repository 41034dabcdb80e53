package unnamed

/**
 * Documented annotation kept in class files but hidden from reflection, tagged with OptInMarker.
 */
@MetaMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@DocumentedAnnotation2
@OptInMarker
annotation class InternalApi
