/*
 * Class-level repeatable annotation; repeated uses are grouped in the nested Container's array.
 */
package unnamed

@AnnotationMarker
@RuntimePrimary
@JvmRepeatable(RepeatableMarker2.Container::class)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class RepeatableMarker2 {
    @AnnotationMarker
    @RuntimePrimary
    @Retention(AnnotationRetention.BINARY)
    @Target(AnnotationTarget.CLASS)
    annotation class Container(val value: Array<RepeatableMarker2>)
}
