package unnamed

/**
 * Documented function annotation stored in class files but not visible through reflection.
 */
@MetaMarker
@AnnotationMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
@DocumentedAnnotation2
annotation class MethodAnnotation7
