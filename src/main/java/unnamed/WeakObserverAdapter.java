package unnamed;

import java.lang.ref.WeakReference;
import java.util.Set;

public final class WeakObserverAdapter extends ObserverBase {
   public final androidx.room.b delegate;
   public final WeakReference observerRef;

   public WeakObserverAdapter(androidx.room.b delegate, ObserverRef observerRef) {
      super(observerRef.tables);
      this.delegate = delegate;
      this.observerRef = new WeakReference(observerRef);
   }

   /**
    * Once the wrapped observer has been collected, the adapter passes itself to delegate.c instead
    * of forwarding; otherwise invalidations go straight through.
    */
   @Override
   public final void onInvalidated(Set invalidatedTables) {
      ObserverBase observer = (ObserverBase)this.observerRef.get();
      if (observer == null) {
         this.delegate.c(this);
      } else {
         observer.onInvalidated(invalidatedTables);
      }
   }
}
