package unnamed

import androidx.compose.ui.util.packFloats

/** Missing type, written from its users: R8-merged helpers of Compose's packed Size under one name. */
object SizeMath {
    /** Size.Unspecified in its packed form: both floats NaN, packed as Compose packs them. */
    @JvmField
    val DEFAULT: Long = packFloats(Float.NaN, Float.NaN)
}
