/*
 * Declares a documented, binary-retained annotation for classes and functions.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@DocumentedAnnotation2
public annotation class MethodAnnotation
