/*
 * Repeatable class annotation with binary retention; several uses on the same class are gathered
 * into the value array of the nested container.
 */
package unnamed

@MetaAnnotation
@AnnotationMarker
@JvmRepeatable(RepeatableInfo.RepeatableInfoContainer::class)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class RepeatableInfo {
    @MetaAnnotation
    @AnnotationMarker
    @Retention(AnnotationRetention.BINARY)
    @Target(AnnotationTarget.CLASS)
    annotation class RepeatableInfoContainer(vararg val value: RepeatableInfo)
}
