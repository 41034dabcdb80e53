package unnamed

interface FiniteSeries<V : VectorValue> : ValueCalculator<V> {
    /**
     * Fixed to false by default, though implementers may still override it.
     */
    override val isInfinite: Boolean
        get() = false
}
