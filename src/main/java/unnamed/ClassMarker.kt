/*
 * An annotation with no parameters that is kept in class files but cannot be seen through runtime
 * reflection.
 */
package unnamed

@MetaAnnotation
@Retention(AnnotationRetention.BINARY)
@BinaryAnnotation
annotation class ClassMarker()
