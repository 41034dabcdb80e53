/*
 * Mutable holder of a lock object, pending and listener lists, and an active flag that starts
 * true.
 */
package unnamed;

import java.util.ArrayList;

public final class SyncState {
    public final Object lock = new Object();
    public ArrayList pending = new ArrayList<>();
    public ArrayList listeners = new ArrayList<>();
    public boolean active = true;
}
