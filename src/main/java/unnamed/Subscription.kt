/*
 * Disposable subscription that accepts observers and reports whether it is disposed or completed.
 */
package unnamed

public interface Subscription {
    public fun dispose()
    public fun addObserver(observer: Function2<*, *, *>)
    public fun isDisposed(): Boolean
    public fun isCompleted(): Boolean
}
