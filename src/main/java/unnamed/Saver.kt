/*
 * Saves a value within a SaverScope and restores it; both methods take and return untyped Any?
 * values.
 */
package unnamed

import androidx.compose.runtime.saveable.SaverScope

public interface Saver<Original, Saveable> {
    public fun save(scope: SaverScope, value: Any?): Any?

    public fun restore(value: Any?): Any?
}
