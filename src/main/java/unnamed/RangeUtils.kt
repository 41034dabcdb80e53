package unnamed

/** Missing type, written from its users: R8-merged range helpers (kotlin.ranges). */
object RangeUtils {
    @JvmStatic
    fun coerce(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}
