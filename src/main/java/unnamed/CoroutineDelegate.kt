/*
 * Adapter that makes the wrapped delegate usable as LifecycleAware and ProviderHolder, passing the
 * provider property and fetch calls through unchanged.
 */
package unnamed

class CoroutineDelegate: LifecycleAware, ProviderHolder {

    private val delegate: androidx.room.coroutines.f

    constructor(delegate: androidx.room.coroutines.f) {
        this.delegate = delegate
    }

    override val provider: NullableCallback
        get() = delegate.b_2

    override suspend fun fetch(count: String, block: UnaryFunction): Any? =
        delegate.c(count, block)


}
