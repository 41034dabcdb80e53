package unnamed

/**
 * V is declared out, so DualSource<T, Sub> is assignable to DualSource<T, Super>.
 */
interface DualSource<T, out V : VectorValue> {
    val first: UnaryFunction<*, *>
    val second: UnaryFunction<*, *>
}
