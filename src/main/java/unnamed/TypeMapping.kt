/*
 * Generic interface over two type parameters that declares no members.
 */
package unnamed

interface TypeMapping<T, V>
