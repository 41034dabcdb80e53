/*
 * Binary-retained annotation for functions, type parameters and type uses, not visible to runtime
 * reflection.
 */
package unnamed

@MetaAnnotation()
@AnnotationMarker()
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.FUNCTION, AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.TYPE
)
annotation class TypeUseMarker2
