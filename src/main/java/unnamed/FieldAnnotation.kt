/*
 * Declares a documented, binary-retained annotation that applies only to fields.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FIELD)
@DocumentedAnnotation2
public annotation class FieldAnnotation
