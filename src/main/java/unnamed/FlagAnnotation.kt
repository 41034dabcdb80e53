/*
 * Binary-retained annotation with no explicit target, carrying two meta-annotations.
 */
package unnamed

@AnnotationMarker
@Retention(AnnotationRetention.BINARY)
@MetaAnnotation3
annotation class FlagAnnotation
