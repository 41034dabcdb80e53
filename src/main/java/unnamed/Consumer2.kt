/*
 * Single-method callback taking a nullable value and returning nothing, usable as a lambda.
 */
package unnamed

public fun interface Consumer2<T> {
    public fun accept(reported: T?)
}
