/*
 * Runtime-retained annotation for functions and constructors, also tagged TypeOrMethodAnnotation.
 */
package unnamed

@AnnotationMarker() @Retention(AnnotationRetention.RUNTIME) @Target(
AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR
) @TypeOrMethodAnnotation()
annotation class MethodOrConstructorMarker2
