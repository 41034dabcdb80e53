/*
 * Annotation for functions and constructors that is stored in class files but hidden from runtime
 * reflection.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FUNCTION)
@ExperimentalMarker
annotation class CallableTag
