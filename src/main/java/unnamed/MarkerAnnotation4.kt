package unnamed

/**
 * 标记注解（BINARY）。
 */
@MetaAnnotation
@Retention(AnnotationRetention.BINARY)
annotation class MarkerAnnotation4
