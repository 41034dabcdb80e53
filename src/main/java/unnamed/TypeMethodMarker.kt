/*
 * Marker annotation allowed on functions, type parameters and type uses; BINARY retention keeps it
 * out of runtime reflection.
 */
package unnamed

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@MetaAnnotation
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.TYPE
)
@AnnotationMarker
@Retention(AnnotationRetention.BINARY)
@TypeAnnotationMarker
annotation class TypeMethodMarker
