/*
 * Read-only map type that adds no members beyond those of Map.
 */
package unnamed

interface ObservableMap<K, V> : Map<K, V> {
}
