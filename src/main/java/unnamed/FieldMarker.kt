/*
 * Documented annotation for fields only; the compiler discards it because it has source retention.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@java.lang.annotation.Documented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD)
@DocumentedAnnotation2
annotation class FieldMarker
