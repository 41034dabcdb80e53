package unnamed;

import android.view.Choreographer;

import java.util.concurrent.Executor;

/** Runs each task on the next frame callback of the given choreographer. */
public final class ChoreographerExecutor implements Executor {
    public final Choreographer choreographer;

    public ChoreographerExecutor(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // The task runs on the choreographer's thread at the next frame, never inline on the
        // caller.
        this.choreographer.postFrameCallback(new ChoreographerFrameCallback(runnable, 1));
    }
}
