package unnamed

/**
 * 标注可文档化注解。
 */
@MetaAnnotation
@AnnotationMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target()
@DocumentedAnnotation2
annotation class DocumentedAnnotation
