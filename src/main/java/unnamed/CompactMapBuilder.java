/*
 * A map builder over SpanKey keys and State values. Its Object-typed Map methods turn away other
 * types, and build hands out a CompactMap snapshot that is reused until node changes.
 */
package unnamed;

import androidx.compose.runtime.State;

public final class CompactMapBuilder extends AbstractCompactMap implements SpanBuilderFactory.Factory {
    @Override
    public final boolean containsKey(Object obj) {
        // A key of another type, null included, reports absent instead of failing the cast; get
        // and remove likewise return null for it.
        if (!(obj instanceof SpanKey)) return false;
        return super.containsKey((SpanKey) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (!(obj instanceof State)) return false;
        return super.containsValue((State) obj);
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof SpanKey)) return null;
        return super.get((SpanKey) obj);
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        if (!(obj instanceof SpanKey)) return obj2;
        // With a SpanKey, the default must be a State or the cast throws.
        return super.getOrDefault((SpanKey) obj, (State) obj2);
    }

    @Override
    public final Object remove(Object obj) {
        if (!(obj instanceof SpanKey)) return null;
        return super.remove((SpanKey) obj);
    }

    public CompactMap cachedMap;

    @Override
    public final CompactMap build() {
        // build reads cachedMap.node, so cachedMap must be set before the first call. While node
        // matches, the same instance is returned again.
        if (this.node != this.cachedMap.node) {
            this.table = new VariantDelegate(0);
            this.cachedMap = new CompactMap(this.node, size());
        }
        return this.cachedMap;
    }

    public CompactMapBuilder(MapBuilderSource record) {
        super(record);
    }
}
