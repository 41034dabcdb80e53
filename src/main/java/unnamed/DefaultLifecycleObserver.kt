package unnamed

import androidx.lifecycle.LifecycleObserver as LifecycleObserverBase

interface DefaultLifecycleObserver : LifecycleObserverBase {
    /**
     * Every callback has an empty default, so observers override only the events they need.
     */
    fun onCreate(owner: LifecycleOwner) {}

    fun onStart(owner: LifecycleOwner) {}

    fun onResume(owner: LifecycleOwner) {}

    fun onPause(owner: LifecycleOwner) {}

    fun onStop(owner: LifecycleOwner) {}

    fun onDestroy(owner: LifecycleOwner) {}
}
