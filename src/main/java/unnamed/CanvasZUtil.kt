package unnamed

import android.graphics.Canvas

/** Missing type, written from its users: R8-merged Compose graphics helpers. */
object CanvasZUtil {
    /** Compose's CanvasUtils.enableZ (internal) on API 29+: Canvas.enableZ / Canvas.disableZ. */
    @JvmStatic
    fun setZEnabled(canvas: Canvas, enable: Boolean) {
        if (enable) canvas.enableZ() else canvas.disableZ()
    }
}
