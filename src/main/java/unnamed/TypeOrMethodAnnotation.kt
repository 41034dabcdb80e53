package unnamed

/**
 * 类或函数级别注解。
 */
@MetaAnnotation
@AnnotationMarker
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@MetaAnnotation3
annotation class TypeOrMethodAnnotation
