/*
 * Exposes Kotlin's shared EmptyList instance as a static constant, set once in the static
 * initializer.
 */
package unnamed;

import kotlin.collections.EmptyList;

public abstract class CollectionDefaults {
    public static final EmptyList emptyList;

    static {
        emptyList = EmptyList.a;
        int zero = PackedColor.Zero;
    }
}
