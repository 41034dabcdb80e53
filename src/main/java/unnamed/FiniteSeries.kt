package unnamed

interface FiniteSeries<V : VectorValue> : androidx.compose.animation.core.VectorizedAnimationSpec<V> {
    /**
     * Fixed to false by default, though implementers may still override it.
     */
    override val isInfinite: Boolean
        get() = false
}
