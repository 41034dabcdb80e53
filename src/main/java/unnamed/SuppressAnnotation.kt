/*
 * Source-only annotation for fields and functions, absent from compiled output.
 */
package unnamed

@AnnotationMarker @MetaAnnotation
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class SuppressAnnotation
