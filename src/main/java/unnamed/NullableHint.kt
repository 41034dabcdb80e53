/*
 * Defines a documented, binary-retained annotation for classes, functions, parameters,
 * constructors and annotation classes. Because it is documented, it is listed in generated API
 * docs.
 */
package unnamed

import java.lang.annotation.Documented

@MetaAnnotation
@AnnotationMarker
@Documented
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.ANNOTATION_CLASS
)
@DocumentedAnnotation2
annotation class NullableHint
