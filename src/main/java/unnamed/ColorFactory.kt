package unnamed

import kotlin.math.roundToInt

/** Missing type, written from its users: R8-merged helpers (kotlin.math, Compose color) under one name. */
object ColorFactory {
    /** [value] rounded to the nearest Int (kotlin.math.roundToInt). */
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    /** [radix] itself when it is a digit radix (2..36), as kotlin.text checks it before Integer.toString. */
    @JvmStatic
    fun checkRadix(radix: Int): Int {
        require(radix in Character.MIN_RADIX..Character.MAX_RADIX) { "radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}" }
        return radix
    }
}
