package unnamed

/**
 * Contract for a Compose Modifier with an enabled flag, a fling dispatch returning Long, and a
 * suspending animateTo.
 */
@KeepAnnotation
@ExperimentalMarker
public interface ModifierProvider2 {

    public fun getModifier(): androidx.compose.ui.Modifier

    public fun isEnabled(): Boolean

    public fun dispatchFling(v: Int, velocity: Long, callback: UnaryFunction<Any?, Any?>): Long

    public suspend fun animateTo(target: Long, onFinished: BinaryFunction<Any?, Any?, Any?>): Any?
}
