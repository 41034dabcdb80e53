package unnamed

import androidx.compose.ui.graphics.setFrom
import kotlin.math.roundToInt

/** Missing type, written from its users: R8-merged helpers (kotlin.math, Compose color) under one name. */
object ColorFactory {
    /** [value] rounded to the nearest Int (kotlin.math.roundToInt). */
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    /** [radix] when it is a valid digit radix (2..36), else IllegalArgumentException (kotlin.text's checkRadix). */
    @JvmStatic
    fun checkRadix(radix: Int): Int {
        if (radix !in Character.MIN_RADIX..Character.MAX_RADIX) {
            throw IllegalArgumentException("radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}")
        }
        return radix
    }

    /** Sets [matrix] from a 4x4 Compose matrix (Compose's android.graphics.Matrix.setFrom). */
    @JvmStatic
    fun setFrom(matrix: android.graphics.Matrix, values: FloatArray) = matrix.setFrom(androidx.compose.ui.graphics.Matrix(values))
}
