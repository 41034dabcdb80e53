package unnamed

/** Range helpers (kotlin.ranges under one name). */
object BitUtils {
    /** value limited to [min, max]. */
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /** [first] in the high 32 bits, [second] in the low 32 (Compose's packInts). */
    @JvmStatic
    fun pack(first: Int, second: Int): Long = androidx.compose.ui.util.packInts(first, second)
}
