package unnamed;

import android.view.Choreographer;

/** Missing type, written from its users: ChoreographerExecutor posts one that runs its task. */
public final class ChoreographerFrameCallback implements Choreographer.FrameCallback {
    public final Runnable task;
    public final int kind;

    public ChoreographerFrameCallback(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        this.task.run();
    }
}
