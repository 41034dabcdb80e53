/*
 * Repeatable, source-retained annotation for classes, functions and constructors; it is not kept
 * in binaries.
 */
package unnamed

@MetaAnnotation @AnnotationMarker @Repeatable @Retention(AnnotationRetention.SOURCE) @Target(
AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR
) @MetaAnnotation2 @ExperimentalMarker annotation class RepeatableMarker
