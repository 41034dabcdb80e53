package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/**
 * Fun interface, so a lambda taking the owner and the event can stand in for this observer.
 */
fun interface LifecycleEventObserver: LifecycleObserver {
    /**
     * @param source The source of the event
     * @param event The event
     */
    fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event)
}
