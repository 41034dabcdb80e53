package unnamed;

import java.lang.ref.WeakReference;
import java.util.Set;

public final class WeakObserverAdapter extends androidx.room.InvalidationTracker.Observer {
   public final androidx.room.InvalidationTracker delegate;
   public final WeakReference observerRef;

   public WeakObserverAdapter(androidx.room.InvalidationTracker delegate, androidx.room.InvalidationTracker.Observer observerRef) {
      super(observerRef.getTables$room_runtime_release());
      this.delegate = delegate;
      this.observerRef = new WeakReference(observerRef);
   }

   /**
    * Once the wrapped observer has been collected, the adapter passes itself to
    * delegate.removeObserver instead of forwarding; otherwise invalidations go straight through.
    */
   @Override
   public final void onInvalidated(Set invalidatedTables) {
      androidx.room.InvalidationTracker.Observer observer = (androidx.room.InvalidationTracker.Observer)this.observerRef.get();
      if (observer == null) {
         this.delegate.removeObserver(this);
      } else {
         observer.onInvalidated(invalidatedTables);
      }
   }
}
