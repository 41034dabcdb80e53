package unnamed

/**
 * Marks an annotation class that applies to types. Carries no members.
 */
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class TypeTargetMarker
