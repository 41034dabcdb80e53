/*
 * Holds a value under a lock and dispatches its listener set to the task runner's executor
 * whenever setValue stores a different value. Subclasses supply fetchValue, startListening and
 * stopListening, and none of these is called here.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;

public abstract class ObservableValueHolder {
   public final Context appContext;
   public final TaskRunner taskRunner;
   public final Object lock;
   public Object value;
   public final LinkedHashSet listeners;

   public abstract Object fetchValue();

   public abstract void startListening();

   public abstract void stopListening();

   public ObservableValueHolder(Context context, TaskRunner taskRunner) {
      this.taskRunner = taskRunner;
      Context applicationContext = context.getApplicationContext();
      this.appContext = applicationContext;
      this.lock = new Object();
      this.listeners = new LinkedHashSet<>();
   }

   public final void setValue(Object newValue) {
      synchronized(this.lock) {
         Object current = this.value;
         // Listeners are only told about real changes
         if (current == null || !current.equals(newValue)) {
            this.value = newValue;
            List snapshot = kotlin.collections.a.M0(this.listeners);
            this.taskRunner.executor.execute(new DispatchRunnable(snapshot, this, 3));
            return;
         }
      }
   }
}
