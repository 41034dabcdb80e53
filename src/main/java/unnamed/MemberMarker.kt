package unnamed

/**
 * Binary retention keeps it in class files but hidden from reflection.
 */
@MetaAnnotation
@ScopedAnnotation
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@BinaryAnnotation
annotation class MemberMarker()
