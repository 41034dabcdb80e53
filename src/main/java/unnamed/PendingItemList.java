package unnamed;

import java.util.ArrayList;

/**
 * Starts with an empty, unsynchronized list, tied to owner.
 */
public final class PendingItemList {
    public final LifecycleBase owner;
    public final ArrayList items;

    public PendingItemList(LifecycleBase lifecycleBase) {
        this.items = new ArrayList();
        this.owner = lifecycleBase;
    }
}
