package unnamed

import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.compose.ui.unit.Density

public interface PointerInputScope : Density {
    public val viewConfiguration: SizeSpec

    public val timeMillis: Long

    /**
     * Takes an explicit continuation and returns Any?, so completion may be delivered later.
     */
    public fun awaitPointerEventScope(block: Function2<*>, continuation: SuspendLambda): Any?
}
