/*
 * Pairs a Lifecycle with a list that starts empty; both references are fixed, though the list's
 * contents can change.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public final class PendingItemList {
    public final Lifecycle owner;
    public final ArrayList items;

    public PendingItemList(Lifecycle lifecycleBase) {
        this.items = new ArrayList();
        this.owner = lifecycleBase;
    }
}
