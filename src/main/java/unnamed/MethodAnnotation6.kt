/*
 * Runtime-retained function annotation carrying MetaAnnotation, AnnotationMarker and
 * MetaAnnotation3.
 */
package unnamed

@MetaAnnotation @AnnotationMarker @Retention(AnnotationRetention.RUNTIME) @Target(
AnnotationTarget.FUNCTION
) @MetaAnnotation3 annotation class MethodAnnotation6
