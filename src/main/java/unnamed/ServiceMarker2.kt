/*
 * Documented class-level annotation stored in class files that carries several further marker
 * annotations.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@BridgeAnnotation
@ServiceAnnotation
@java.lang.annotation.Documented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
@DocumentedAnnotation2
@SourceMarker
@ExperimentalMarker
annotation class ServiceMarker2
