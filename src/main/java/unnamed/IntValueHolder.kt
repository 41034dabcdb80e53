package unnamed

/**
 * value always returns intValue; implementers supply only intValue.
 */
@KeepAnnotation
interface IntValueHolder : ValueHolder3<Int> {
    val intValue: Int

    override val value: Int
        get() = intValue
}
