/*
 * Declares a type with one operation, dismiss, which takes no argument and returns nothing.
 */
package unnamed

interface Dismissible2 {
    fun dismiss()
}
