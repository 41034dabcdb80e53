/*
 * A binary-retained annotation for classes, fields and functions that runtime reflection cannot
 * see.
 */
package unnamed

@MetaAnnotation
@ScopedAnnotationMarker
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@BinaryAnnotation
annotation class MemberMarker()
