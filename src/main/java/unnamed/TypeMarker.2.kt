package unnamed

/**
 * Documented annotation for classes and functions, kept in binary output but not visible through
 * reflection.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@MustBeDocumented
public annotation class TypeMarker
