/*
 * Exposes a Compose snapshot float state, starting at 1.0, as a ProgressProvider whose getProgress
 * returns the state's current value. The other four methods provide the coroutine context element
 * operations by passing this element and their arguments to static helpers.
 */
package unnamed;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;

public final class ScaleStateElement implements ProgressProvider {
    public final ParcelableSnapshotMutableFloatState scale;

    public ScaleStateElement() {
        // Only touches the runtime class so that it is initialized first.
        LazyValue runtimeState = androidx.compose.runtime.a.a_3;
        this.scale = new ParcelableSnapshotMutableFloatState(1.0F);
    }

    @Override
    public final float getProgress() {
        return this.scale.getFloatValue();
    }

    @Override
    public final Object fold(Object initial, BinaryFunction operation) {
        return kotlin.coroutines.e.a(this, initial, operation);
    }

    @Override
    public final kotlin.coroutines.f.a get(kotlin.coroutines.f.b key) {
        return kotlin.coroutines.e.b(this, key);
    }

    @Override
    public final kotlin.coroutines.f minusKey(kotlin.coroutines.f.b key) {
        return kotlin.coroutines.e.c(this, key);
    }

    @Override
    public final kotlin.coroutines.f plus(kotlin.coroutines.f context) {
        // The argument order is reversed here: the other context goes first and this element
        // second.
        return kotlin.coroutines.e.d(context, this);
    }
}
