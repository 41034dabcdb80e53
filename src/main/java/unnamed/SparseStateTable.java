/*
 * Table from integer states to StateEntry objects held in a SparseArray, with a count and an item
 * set kept alongside.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Set;

public final class SparseStateTable {
    public SparseArray entries;
    public int count;
    public Set items;

    public final StateEntry getOrCreateEntry(int state) {
        SparseArray sparseArray = this.entries;
        StateEntry entry = (StateEntry) sparseArray.get(state);
        // A missing key gets a new empty entry stored under that state, so repeat calls return the
        // same object; entries must be set before the first call.
        if (entry == null) {
            entry = new StateEntry();
            sparseArray.put(state, entry);
        }
        return entry;
    }
}
