/*
 * Serves lookups for one stored entry, matching keys by identity; asking for any other key fails a
 * check.
 */
package unnamed;

import androidx.compose.ui.modifier.ModifierLocal;

public final class EntryLookup extends ColorFactory {
    public MapEntry entry;

    @Override
    public final boolean matchesKey(ModifierLocal itemkey) {
        return itemkey == this.entry.getKey();
    }

    @Override
    public final Object valueOfKey(ModifierLocal itemkey) {
        if (itemkey == this.entry.getKey()) {
            return this.entry.getValue();
        }
        Checks.fail("Check failed.");
        // Returns null only if Checks.fail does not throw.
        return null;
    }
}
