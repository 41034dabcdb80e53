package unnamed

import androidx.lifecycle.Lifecycle

/**
 * Each owner exposes exactly one lifecycle, through a single property.
 */
interface LifecycleOwner {
    /**
     * Returns the Lifecycle of the provider.
     *
     * @return The lifecycle of the provider.
     */
    val lifecycle: Lifecycle
}
