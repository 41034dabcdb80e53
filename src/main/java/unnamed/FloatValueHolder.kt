package unnamed

@KeepAnnotation
public interface FloatValueHolder : ValueHolder3<Float> {
    public val floatValue: Float

    /**
     * By default value returns floatValue, so implementers only supply floatValue.
     */
    public override val value: Float
        get() = floatValue
}
