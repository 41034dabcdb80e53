package unnamed

/**
 * Documented function-only annotation with no parameters, marked with ExperimentalMarker and using
 * the default runtime retention.
 */
@Target(AnnotationTarget.FUNCTION)
@MustBeDocumented
@ExperimentalMarker
public annotation class Traced(
)
