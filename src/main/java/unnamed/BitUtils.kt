package unnamed

/** Range helpers (kotlin.ranges under one name). */
object BitUtils {
    /** value limited to [min, max]. */
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
