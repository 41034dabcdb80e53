/*
 * Reacts to lifecycle events for one result key, in one of two modes chosen by kind. Kind 0 ties a
 * result callback and its contract to a registry's maps: it registers them on start and drains any
 * pending results, drops the callback on stop, and unregisters the key on destroy. Any other kind
 * hands a Bundle stored under the key in the manager's k map to a ResultListener on start. On
 * destroy it removes itself from the lifecycle and drops the key from the manager's l map.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.Lifecycle$Event;

import java.util.HashMap;
import java.util.Map;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ResultLifecycleObserver implements LifecycleEventObserver {
   public final int kind;
   public final Object registry;
   public final String key;
   public final Object callback;
   /**
    * Holds the result contract for kind 0, and the lifecycle to detach from for any other kind.
    */
   public final Object lifecycleOrContract;

   public ResultLifecycleObserver(int kind, Object registry, Object callback, Object lifecycleOrContract, String key) {
      this.kind = kind;
      this.registry = registry;
      this.key = key;
      this.callback = callback;
      this.lifecycleOrContract = lifecycleOrContract;
   }

   @Override
   public final void onStateChanged(LifecycleOwner owner, Lifecycle$Event event) {
      int kind = this.kind;
      Object lifecycleOrContract = this.lifecycleOrContract;
      Object callback = this.callback;
      String key = this.key;
      Object registry = this.registry;
      switch(kind) {
      case 0:
         ResultContract contract = (ResultContract) lifecycleOrContract;
         Callback resultCallback = (Callback) callback;
         ResultRegistry resultRegistry = (ResultRegistry) registry;
         Bundle pendingResults = resultRegistry.pendingResults;
         HashMap keyToCallback = resultRegistry.keyToCallback;
         HashMap parsedPendingResults = resultRegistry.parsedPendingResults;
         if (Lifecycle$Event.ON_START.equals(event)) {
            // Registration comes first. Results saved while no callback was registered are then
            // drained, the already parsed ones before raw ActivityResults.
            keyToCallback.put( key, new CallbackAndContract(contract, resultCallback) );
            if (parsedPendingResults.containsKey(key)) {
               Object parsed = parsedPendingResults.get(key);
               // Each pending entry is removed before delivery, so a later ON_START does not
               // deliver the same result again.
               parsedPendingResults.remove(key);
               resultCallback.accept2( parsed );
            }

            ActivityResult pending = (ActivityResult) pendingResults.getParcelable(key);
            if (pending != null) {
               pendingResults.remove(key);
               int resultCode = pending.a;
               // The raw result is turned into the callback's type by passing its b and a values
               // to contract.parseResult.
               resultCallback.accept2( contract.parseResult( pending.b, resultCode ) );
            }
         } else if (Lifecycle$Event.ON_STOP.equals(event)) {
            // Only the callback entry is dropped on stop; the key stays registered until
            // ON_DESTROY calls unregister.
            keyToCallback.remove(key);
         } else if (Lifecycle$Event.ON_DESTROY.equals(event)) {
            resultRegistry.unregister(key);
         }

         return;
      default:
         androidx.fragment.app.u manager = (androidx.fragment.app.u) registry;
         Map results = manager.k;
         // For example, a Bundle stored under the key goes to the listener on the first ON_START
         // and is then removed, so the next start finds null and delivers nothing.
         if (event == Lifecycle$Event.ON_START) {
            Bundle result = (Bundle) results.get(key);
            if (result != null) {
               ((ResultListener) callback).onResult(key, result);
               results.remove(key);
               androidx.fragment.app.u.G(2);
            }
         }

         // This is a separate check rather than an else branch, so it runs for every event after
         // the start check, though only one of the two can match.
         if (event == Lifecycle$Event.ON_DESTROY) {
            LifecycleBase lifecycle = (LifecycleBase) lifecycleOrContract;
            lifecycle.removeObserver(this);
            manager.l.remove(key);
         }
      }
   }
}
