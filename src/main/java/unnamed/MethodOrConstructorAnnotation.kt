package unnamed

/**
 * Function/constructor-target SOURCE-retained annotation.
 */
@MetaAnnotation
@AnnotationMarker
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
annotation class MethodOrConstructorAnnotation
