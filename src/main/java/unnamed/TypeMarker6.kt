/*
 * Class-only annotation kept in binaries, also marked with TypeTargetMarker.
 */
package unnamed

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
@TypeTargetMarker
@AnnotationMarker
@MetaAnnotation
annotation class TypeMarker6
