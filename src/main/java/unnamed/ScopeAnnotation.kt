/*
 * Declares a documented, binary-retained annotation for classes, functions and constructors that
 * also carries ScopedMarker and ExperimentalMarker.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
@DocumentedAnnotation2
@ScopedMarker
@ExperimentalMarker
public annotation class ScopeAnnotation
