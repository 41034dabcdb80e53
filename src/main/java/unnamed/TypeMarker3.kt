/*
 * Class-level annotation kept in class files but hidden from runtime reflection.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class TypeMarker3
