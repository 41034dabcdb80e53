/*
 * Map base whose standard views and size forward to the abstract getKeys, getEntries and getSize
 * hooks, so subclasses supply data only through those hooks.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class DelegatingMap extends AbstractMap implements Map, KMappedMarker {
    @Override
    public final Set<Object> keySet() {
        return (Set) getKeys();
    }

    /**
     * Falls back to AbstractMap.values, which builds its view from entrySet, so a subclass that
     * supplies getEntries may leave this unoverridden.
     */
    public Collection<Object> getValues() {
        return super.values();
    }

    @Override
    public final Collection<Object> values() {
        return getValues();
    }

    public abstract Set getKeys();

    public abstract Set getEntries();

    public abstract int getSize();

    @Override // java.util.AbstractMap, java.util.Map
    public final Set<Map.Entry<Object, Object>> entrySet() {
        return (Set) getEntries();
    }

    @Override
    public final int size() {
        return getSize();
    }
}
