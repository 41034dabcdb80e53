/*
 * Functional interface, usable as a lambda, that returns a nullable value.
 */
package unnamed

fun interface Supplier2 {
    fun get(): Any?
}
