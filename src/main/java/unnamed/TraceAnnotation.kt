/*
 * Function annotation kept in binaries, also marked with TypeAndMethodAnnotation.
 */
package unnamed

@TypeAndMethodAnnotation
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
@MetaAnnotation
@AnnotationMarker
annotation class TraceAnnotation
