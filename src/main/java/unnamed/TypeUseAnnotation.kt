/*
 * Declares a documented, binary-retained annotation that is applied to type usages.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.TYPE)
@DocumentedAnnotation2
public annotation class TypeUseAnnotation
