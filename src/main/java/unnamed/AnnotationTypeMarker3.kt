package unnamed

/**
 * 标注注解类型。
 */
@MetaAnnotation
@AnnotationMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@DocumentedAnnotation2
@ExperimentalMarker
@MetaAnnotation3
annotation class AnnotationTypeMarker3
