package unnamed

/**
 * Span provider keyed by SpanKey plus a resolver; Factory is fixed to the same key and value
 * types.
 */
interface SpanBuilderFactory : SpanProvider<SpanKey, ValueHolder3<*>>, Resolver {
    interface Factory : SpanProvider.Factory<SpanKey, ValueHolder3<*>>

    fun builder(): CompactMapBuilder

    fun createSpan(key: SpanKey, value: ValueHolder3<*>): SpanHolder
}
