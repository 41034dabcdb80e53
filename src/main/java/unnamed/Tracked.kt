package unnamed

/**
 * Annotation with no parameters, stored in binary output but not visible through reflection.
 */
@Retention(AnnotationRetention.BINARY)
@ExperimentalMarker
public annotation class Tracked
