package unnamed

/**
 * 标记元素仅在编译阶段使用，不生成到类文件中（SOURCE保留策略）
 *
 * 可用于类和函数。
 */
@MetaMarker
@AnnotationMarker
@BridgeAnnotation
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class TypeOrMethodMarker
