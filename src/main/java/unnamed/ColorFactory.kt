package unnamed

import kotlin.math.roundToInt

/** Missing type, written from its users: R8-merged helpers (kotlin.math, Compose color) under one name. */
object ColorFactory {
    /** [value] rounded to the nearest Int (kotlin.math.roundToInt). */
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()
}
