package unnamed

import androidx.compose.ui.util.packFloats

@KotlinAnnotation
interface SizeSpec {
    val minWidth: Long
    val minHeight: Long

    val maxWidth: Float

    /** Default size: two 48f values packed into one Long. */
    val defaultSize: Long
        get() = packFloats(48f, 48f)

    /**
     * Unbounded unless overridden; implementers must supply minWidth, minHeight and maxWidth.
     */
    val maxHeight: Float
        get() = Float.MAX_VALUE
}
