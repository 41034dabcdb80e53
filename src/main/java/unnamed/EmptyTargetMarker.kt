/*
 * Defines a binary-retained annotation whose empty target list lets no declaration carry it.
 */
package unnamed

@Retention(AnnotationRetention.BINARY)
@AnnotationMarker
@MetaAnnotation
@Target
annotation class EmptyTargetMarker
