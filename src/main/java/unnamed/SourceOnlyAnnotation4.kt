package unnamed

/**
 * 源码级注解。
 */
@DocumentedAnnotation2
@MetaAnnotation
@AnnotationMarker
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target()
annotation class SourceOnlyAnnotation4
