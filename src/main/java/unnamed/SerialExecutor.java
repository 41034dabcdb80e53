/*
 * Runs submitted tasks one at a time on an underlying Executor by queuing them and handing only
 * one to it while active is set.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements TaskQueueExecutor {

    public final Executor executor;
    public Runnable active;
    public final ArrayDeque tasks;
    public final Object lock;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    public final void scheduleNext() {
        // Polling an empty queue gives null, which clears active so the next execute call starts a
        // task right away.
        Runnable next = (Runnable) tasks.poll();
        active = next;
        if (next != null) {
            executor.execute(next);
        }
    }

    @Override
    public final void execute(Runnable command) {
        synchronized (lock) {
            // Each task is wrapped so that the next one is scheduled after it finishes.
            tasks.add(new IndexedRunnable(this, 10, command, false));
            if (active == null) {
                scheduleNext();
            }
        }
    }
}
