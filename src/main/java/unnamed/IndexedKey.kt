/*
 * Pairs a nullable key with an integer index.
 */
package unnamed

@MarkerAnnotation5
interface IndexedKey {
    val key: Any?
    val index: Int
}
