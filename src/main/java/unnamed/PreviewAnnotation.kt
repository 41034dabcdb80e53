package unnamed

/**
 * Annotation kept in class files but hidden from reflection, tagged with MetaMarker and
 * OptInMarker.
 */
@MetaMarker
@Retention(AnnotationRetention.BINARY)
@OptInMarker
annotation class PreviewAnnotation
