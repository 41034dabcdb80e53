/*
 * Defines a documented, binary-retained annotation for classes, functions and constructors that is
 * listed in generated docs.
 */
package unnamed

import java.lang.annotation.Documented

@MetaAnnotation
@AnnotationMarker
@Retention(AnnotationRetention.BINARY)
@Documented
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
@DocumentedAnnotation2
@ExperimentalMarker
annotation class TypeMarker9
