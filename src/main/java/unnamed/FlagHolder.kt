/*
 * Holds a Boolean flag through a setter and a query method.
 */
package unnamed

interface FlagHolder {
    fun setFlag(value: Boolean)
    fun isFlagged(): Boolean
}
