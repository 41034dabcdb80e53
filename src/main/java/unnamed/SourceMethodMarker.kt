/*
 * Function annotation that exists only in source and is dropped during compilation.
 */
package unnamed

@MetaMarker
@AnnotationMarker
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class SourceMethodMarker
