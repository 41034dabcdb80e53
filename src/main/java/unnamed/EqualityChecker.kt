/*
 * Compares an old and a new nullable value, answering whether they count as equal.
 */
package unnamed

interface EqualityChecker<T> {
    fun areEqual(old: T?, new: T?): Boolean
}
