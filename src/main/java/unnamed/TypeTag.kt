/*
 * Generic empty interface with one type parameter T and no members.
 */
package unnamed

interface TypeTag<T> {

}
