/*
 * Declares the operations an implementation supplies for grouping, skipping, slot storage, effect
 * scheduling and access to composition objects. Only the typed changed methods have bodies. Each
 * passes its argument to changedSlot, so that one abstract method decides the result for all five
 * variants.
 */
package unnamed

interface Composer {
    fun endDefaults()

    fun scheduleEffect(value: ValueThunk<*>)

    /**
     * Boxes the Boolean into Any? before delegating to changedSlot; the Float, Int, Long and Any?
     * variants below follow the same pattern.
     */
    fun changedBoolean(value: Boolean): Boolean {
        return changedSlot(value)
    }

    fun changedFloat(value: Float): Boolean {
        return changedSlot(value)
    }

    fun changedInt(value: Int): Boolean {
        return changedSlot(value)
    }

    fun changedLong(value: Long): Boolean {
        return changedSlot(value)
    }

    fun changed(value: Any?): Boolean {
        return changedSlot(value)
    }

    fun setSkipping(skipping: Boolean)

    fun skipToGroupEnd()

    fun recordDelete(state: Any?)

    fun recordFixup(changes: androidx.compose.runtime.ProvidedValue<*>)

    fun startGroup(key: Int)

    fun recordSideEffect(value: ValueThunk<*>)

    fun getRecomposer(): androidx.compose.runtime.ControlledComposition

    fun getCoroutineScopeView(): kotlin.coroutines.CoroutineContext

    fun changedSlot(value: Any?): Boolean

    fun skipCurrentGroup()

    fun updateValue(value: Any?)

    fun getSlotTable(): androidx.compose.runtime.CompositionLocalMap

    fun getSkipping(): Boolean

    fun getCompositionLocalScope(): androidx.compose.runtime.RecomposeScope

    fun startDefaults()

    fun applyChanges(updateSlots: Any?, slots: BinaryFunction<*, *, *>)

    fun invokeComposable(composable: androidx.compose.runtime.CompositionLocal<*>): Any?

    fun getCoroutineContextView(): NodeApplier<*>

    fun getCompositionContext(scope: Int): androidx.compose.runtime.CompositionContext

    fun getCompoundKeyHash(): Int

    fun isInserting(): Boolean

    fun startReplaceableGroup()

    fun endReplaceableGroup()

    fun endGroup()

    fun rememberedValue(): Any?
}
