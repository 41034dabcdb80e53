package unnamed

import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/** Missing type, written from its users: R8-merged Offset getters over a packed Offset (x high 32 bits, y low). */
object OffsetUtil {
    /** Offset.x (ui-util's unpackFloat1, as Offset reads it). */
    @JvmStatic
    fun getX(offset: Long): Float = unpackFloat1(offset)

    /** Offset.y (ui-util's unpackFloat2). */
    @JvmStatic
    fun getY(offset: Long): Float = unpackFloat2(offset)
}
