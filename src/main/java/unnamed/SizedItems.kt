/*
 * Exposes a list of items together with a separately declared size count.
 */
package unnamed

interface SizedItems {
    val size: Int

    val items: List<*>
}
