package unnamed

/**
 * 无适用目标的注解。
 */
@MetaAnnotation
@AnnotationMarker
@Retention(AnnotationRetention.BINARY)
@Target()
annotation class EmptyTargetAnnotation2
