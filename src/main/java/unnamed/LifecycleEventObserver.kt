package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver as LifecycleObserverBase

/**
 * Fun interface, so a lambda taking the owner and the event can stand in for this observer.
 */
fun interface LifecycleEventObserver: LifecycleObserverBase {
    /**
     * @param source The source of the event
     * @param event The event
     */
    fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event)
}
