package unnamed

import androidx.compose.ui.graphics.setFrom
import kotlin.math.roundToInt

/** Missing type, written from its users: R8-merged helpers (kotlin.math, Compose color) under one name. */
object ColorFactory {
    /** [value] rounded to the nearest Int (kotlin.math.roundToInt). */
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    /** Sets [matrix] from a 4x4 Compose matrix (Compose's android.graphics.Matrix.setFrom). */
    @JvmStatic
    fun setFrom(matrix: android.graphics.Matrix, values: FloatArray) = matrix.setFrom(androidx.compose.ui.graphics.Matrix(values))
}
