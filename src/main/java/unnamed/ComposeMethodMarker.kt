/*
 * Annotation for functions only, retained in binaries but not exposed to runtime reflection.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class ComposeMethodMarker
