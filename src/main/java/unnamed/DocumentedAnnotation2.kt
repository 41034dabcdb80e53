package unnamed

/**
 * Marks an annotation class as a documented marker. Carries no members.
 */
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class DocumentedAnnotation2
