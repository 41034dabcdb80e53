package unnamed

/**
 * Documented, class-retained annotation for classes, functions, value
 * parameters, constructors and annotation classes.
 */
@MetaAnnotation
@AnnotationMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.ANNOTATION_CLASS
)
/**
 * It appears in the generated docs of annotated elements, but binary retention hides it from
 * runtime reflection.
 */
@DocumentedAnnotation2
annotation class MultiTargetAnnotation
