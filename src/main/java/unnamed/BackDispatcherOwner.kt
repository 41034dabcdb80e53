/*
 * A lifecycle owner that also exposes an OnBackPressedDispatcher.
 */
package unnamed

interface BackDispatcherOwner : LifecycleOwner {
    val onBackPressedDispatcher: androidx.activity.OnBackPressedDispatcher
}
