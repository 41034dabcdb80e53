/*
 * Float value spec whose calculator is always a FloatValueCalculator built from this converter,
 * and the source argument is ignored.
 */
package unnamed

interface FloatTwoWayConverter: ValueSpec<Float> {
    override fun createCalculator(source: DualSource): ValueCalculator {
        return createFloatCalculator()
    }
    fun createFloatCalculator(): FloatValueCalculator {
        return FloatValueCalculator(this)
    }
    fun fromLong(fraction: Long, start: Float, end: Float, bias: Float): Float
    fun fromLongAlt(fraction: Long, start: Float, end: Float, bias: Float): Float
    fun toKey(fraction: Float, start: Float, end: Float): Long
    /**
     * Passes the Long from toKey straight back into fromLong, along with the same three floats.
     */
    fun convert(start: Float, end: Float, bias: Float): Float {
        return fromLong(toKey(start, end, bias), start, end, bias)
    }
}
