/*
 * Class annotation kept in class files; JvmRepeatable lets it appear several times on one class,
 * and the repeated uses are stored in the nested container.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@JvmRepeatable(RepeatableHint.RepeatableHintContainer::class)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class RepeatableHint {
    @MetaAnnotation
    @AnnotationMarker
    @Retention(AnnotationRetention.BINARY)
    @Target(AnnotationTarget.CLASS)
    annotation class RepeatableHintContainer(vararg val value: RepeatableHint)
}
