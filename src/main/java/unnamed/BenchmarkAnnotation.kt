/*
 * Function annotation kept in compiled binaries but not visible through reflection.
 */
package unnamed

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
@AnnotationMarker @MetaAnnotation
annotation class BenchmarkAnnotation
