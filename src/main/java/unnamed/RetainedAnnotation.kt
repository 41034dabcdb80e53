package unnamed

/**
 * 二进制保留、无适用目标的注解。
 */
@MetaAnnotation
@AnnotationMarker
@Retention(AnnotationRetention.BINARY)
@Target()
annotation class RetainedAnnotation
