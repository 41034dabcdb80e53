/*
 * Scroll behavior singleton that never reacts: it is never in progress, adds the plain d.a
 * modifier, and forwards scrolls and flings unchanged.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class NoOpScrollBehavior implements ModifierProvider2 {
    public static final NoOpScrollBehavior INSTANCE = new NoOpScrollBehavior();

    @Override
    public final boolean isInProgress() {
        return false;
    }

    @Override
    public final androidx.compose.ui.e getEffectModifier() {
        return androidx.compose.ui.d.a;
    }

    @Override
    public final long applyToScroll(int source, long delta, UnaryFunction performScroll) {
        // The whole delta goes to performScroll, and the packed offset it returns becomes the
        // result.
        return ((OffsetUtil) performScroll.invoke(new OffsetUtil(delta))).packedValue;
    }

    @Override
    public final Object applyToFling(long velocity, Function2 performFling, Continuation frame) {
        Object invoke = performFling.invoke(new VelocityValue(velocity), frame);
        // The suspension marker is passed through so the caller suspends; a completed fling yields
        // UnitValue.
        return invoke == CoroutineSingletons.COROUTINE_SUSPENDED ? invoke : UnitValue.INSTANCE;
    }
}
