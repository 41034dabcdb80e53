/*
 * Span provider keyed by SpanKey with State values that is also a Resolver, and creates builders
 * and span holders.
 */
package unnamed

import androidx.compose.runtime.State

interface SpanBuilderFactory : SpanProvider<SpanKey, State<*>>, Resolver {
    interface Factory : SpanProvider.Factory<SpanKey, State<*>>

    fun builder(): CompactMapBuilder

    fun createSpan(key: SpanKey, value: State<*>): SpanHolder
}
