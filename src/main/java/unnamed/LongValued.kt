package unnamed

@KeepAnnotation
public interface LongValued : ValueHolder3<Long> {
    public val longValue: Long
    /**
     * Returns longValue boxed as Long to satisfy the generic holder.
     */
    override val value: Long get() = longValue
}
