/*
 * Two no-argument hooks, onPrepare and onFinish, for implementers to supply.
 */
package unnamed

@KeepAnnotation
interface LifecycleCallbacks {
    fun onPrepare()
    fun onFinish()
}
