/*
 * A Subscription extended with start and stop, adding and removing items singly or by set, a
 * result setter, sorting and pending-state checks.
 */
package unnamed

interface TransactionCallbacks: Subscription {
    fun start()
    fun isActive(): Boolean
    fun addItem(item: Any?)
    fun remove(item: Any?)
    fun addAll(items: Set<*>)
    fun removeAll(items: Set<*>): Boolean
    fun clear()
    fun setResult(result: ValueThunk<*>)
    fun sortItems(items: ArrayList<*>)
    fun hasPending(): Boolean
    fun refresh()
    fun stop()
}
