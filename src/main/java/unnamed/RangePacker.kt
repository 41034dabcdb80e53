package unnamed

import androidx.compose.ui.util.packInts

/** Missing type, written from its users: R8-merged packing helper (Compose's packInts: start high, end low). */
object RangePacker {
    @JvmStatic
    fun pack(start: Int, end: Int): Long = packInts(start, end)
}
