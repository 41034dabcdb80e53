/*
 * Provides a ResourcePool and declares a nested functional Releasable interface with a single
 * release method.
 */
package unnamed

@KeepAnnotation
interface ResourcePoolOwner {
    fun getResourcePool(): ResourcePool
    fun interface Releasable {
        fun release()
    }
}
