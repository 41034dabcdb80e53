/*
 * Declares a documented, binary-retained annotation for classes that is also marked with
 * ImplicitMarker.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
@DocumentedAnnotation2
@ImplicitMarker
public annotation class TypeMarker
