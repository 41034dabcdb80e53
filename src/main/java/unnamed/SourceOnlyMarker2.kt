/*
 * Source-retained annotation usable on classes and functions, absent from class files.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class SourceOnlyMarker2
