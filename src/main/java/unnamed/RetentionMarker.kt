package unnamed

/**
 * 二进制保留的标记注解。
 */
@MetaAnnotation
@Retention(AnnotationRetention.BINARY)
@MetaAnnotation3
annotation class RetentionMarker
