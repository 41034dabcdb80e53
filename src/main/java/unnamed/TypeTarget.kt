package unnamed

/**
 * Documented annotation for functions, type parameters and type uses, with binary retention.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.TYPE)
@MustBeDocumented
public annotation class TypeTarget
