package unnamed

import androidx.compose.ui.util.packInts

/** Missing type, written from its users: R8-merged defaults of Compose's packed IntSize/IntOffset. */
object OffsetDefaults {
    /** The Int its users read (and drop) where the original touched IntSize's class: 0. */
    @JvmField
    val DEFAULT_SIZE: Int = 0

    /** IntOffset.Zero in its packed form. */
    @JvmField
    val DEFAULT_POSITION: Long = packInts(0, 0)
}
