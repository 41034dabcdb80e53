/*
 * Task executor that runs background work on a fixed pool of four threads made by
 * WorkerThreadFactory, and can build asynchronous Handlers for a Looper.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkerExecutor extends AbstractTaskExecutor {
    public final ExecutorService executor;

    /**
     * volatile makes a handler written by one thread visible to others without holding lock.
     */
    public volatile Handler mainHandler;

    public final Object lock;

    public WorkerExecutor() {
        this.lock = new Object();
        this.executor = Executors.newFixedThreadPool(4, new WorkerThreadFactory());
    }

    // Creates an asynchronous handler, falling back to a plain one when the hidden constructor is unavailable.
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerApi28.createAsync(looper);
        }
        try {
            // Below API 28 the three-argument Handler constructor is found by reflection and
            // called with async set to true.
            return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException unused) {
            return new Handler(looper);
        } catch (InvocationTargetException unused2) {
            return new Handler(looper);
        }
    }
}
