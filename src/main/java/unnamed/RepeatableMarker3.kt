/*
 * Repeatable, documented annotation for functions and annotation classes, kept in class files; its
 * repeats are gathered in the nested Container.
 */
package unnamed

@MetaMarker
@AnnotationMarker
@MustBeDocumented
@JvmRepeatable(RepeatableMarker3.Container::class)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.ANNOTATION_CLASS)
@RepeatableTag
@DocumentedAnnotation2
annotation class RepeatableMarker3 {
    /**
     * Holder named by JvmRepeatable; value lists each repeated RepeatableMarker3, and the holder
     * uses the same targets and retention.
     */
    @MetaMarker
    @AnnotationMarker
    @Retention(AnnotationRetention.BINARY)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.ANNOTATION_CLASS)
    @RepeatableContainerTag
    annotation class Container(
        val value: Array<RepeatableMarker3>
    )
}
