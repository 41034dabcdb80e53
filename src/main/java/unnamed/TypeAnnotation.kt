/*
 * Declares a binary-retained annotation that applies only to classes and lacks MustBeDocumented.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
public annotation class TypeAnnotation
