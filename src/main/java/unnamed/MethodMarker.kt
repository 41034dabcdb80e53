package unnamed

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Method marker.
 */
@MetaAnnotation
@Target(AnnotationTarget.FUNCTION)
@AnnotationMarker
@Retention(AnnotationRetention.BINARY)
annotation class MethodMarker
