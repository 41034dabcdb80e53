/*
 * Declares a documented, binary-retained annotation that can be used on classes, functions, value
 * parameters, constructors and annotation classes.
 */
package unnamed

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
@DocumentedAnnotation2
public annotation class ParameterAnnotation
