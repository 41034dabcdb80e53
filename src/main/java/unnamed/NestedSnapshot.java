/*
 * Child snapshot that folds its changes and bookkeeping into a parent WritableSnapshot.
 * Construction reports it to the parent as active, and whichever of dispose or a successful apply
 * comes first reports it inactive, once, through the deactivated flag. apply computes merges
 * outside the global lock, then under it applies changes and hands ids, pinning handles and the
 * modified set to the parent.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class NestedSnapshot extends WritableSnapshot {
    public final WritableSnapshot parent;
    public boolean deactivated;

    public NestedSnapshot(int id, androidx.compose.runtime.snapshots.c invalid, UnaryFunction readObserver, UnaryFunction writeObserver, WritableSnapshot parent) {
        super(id, invalid, readObserver, writeObserver);
        this.parent = parent;
        parent.nestedActivated();
    }

    @Override
    public final void dispose() {
        if (this.disposed) {
            return;
        }
        super.dispose();
        if (this.deactivated) {
            return;
        }
        this.deactivated = true;
        this.parent.nestedDeactivated();
    }

    @Override
    public final SqlErrors apply() {
        WritableSnapshot parentSnapshot = this.parent;
        // Against an applied or disposed parent, apply fails at once with no state changed.
        if (parentSnapshot.applied || parentSnapshot.disposed) {
            return new SnapshotApplyFailure();
        }
        androidx.compose.runtime.collection.a modifiedSet = this.modified;
        int currentId = this.snapshotId;
        // Merges are computed before the lock is taken, and only when this snapshot recorded
        // modifications.
        HashMap optimisticMerges = modifiedSet != null ? androidx.compose.runtime.snapshots.d.c(parentSnapshot, this, parentSnapshot.getInvalid()) : null;
        Object lock = androidx.compose.runtime.snapshots.d.c_2;
        synchronized (lock) {
            androidx.compose.runtime.snapshots.d.d(this);
            boolean hasChanges = modifiedSet != null && modifiedSet.a_3 != 0;
            if (hasChanges) {
                SqlErrors result = applyChangesLocked(this.parent.getSnapshotId(), optimisticMerges, this.parent.getInvalid());
                // A failed apply returns here, leaving applied false and the snapshot still
                // active.
                if (!result.equals(SnapshotApplySuccess.INSTANCE)) {
                    return result;
                }
                androidx.compose.runtime.collection.a parentModified = this.parent.getModified();
                // If the parent already has a modified set, this one is merged into it; otherwise
                // the parent takes this set and this snapshot drops its reference, so the two do
                // not share it.
                if (parentModified != null) {
                    parentModified.c(modifiedSet);
                } else {
                    this.parent.setModified(modifiedSet);
                    this.modified = null;
                }
            } else {
                closeAndReleasePinning();
            }
            if (this.parent.getSnapshotId() < currentId) {
                this.parent.advance();
            }
            this.parent.setInvalid(this.parent.getInvalid().d(currentId).c(this.previousIds));
            this.parent.recordPrevious(currentId);
            WritableSnapshot pinnedParent = this.parent;
            int handle = this.pinningHandle;
            // Resetting the handle to -1 passes it to the parent once; for example, parent pins
            // [4, 7] and handle 9 give [4, 7, 9].
            this.pinningHandle = -1;
            if (handle >= 0) {
                int[] pinned = pinnedParent.previousPinned;
                int[] extended = Arrays.copyOf(pinned, pinned.length + 1);
                extended[pinned.length] = handle;
                pinnedParent.previousPinned = extended;
            } else {
                pinnedParent.getClass();
            }
            WritableSnapshot idsParent = this.parent;
            androidx.compose.runtime.snapshots.c invalid = this.previousIds;
            idsParent.getClass();
            // The same lock is already held; Java monitors are reentrant, so this does not block.
            synchronized (lock) {
                idsParent.previousIds = idsParent.previousIds.i(invalid);
            }
            WritableSnapshot mergeParent = this.parent;
            int[] ownPinned = this.previousPinned;
            mergeParent.getClass();
            // An empty own list changes nothing, and an empty parent list is replaced by this
            // array; otherwise parent entries come first, so [2] and [5, 6] become [2, 5, 6].
            if (!(ownPinned.length == 0)) {
                int[] parentPinned = mergeParent.previousPinned;
                if (parentPinned.length != 0) {
                    int length = parentPinned.length;
                    int[] combined = Arrays.copyOf(parentPinned, ownPinned.length + length);
                    System.arraycopy(ownPinned, 0, combined, length, ownPinned.length);
                    ownPinned = combined;
                }
                mergeParent.previousPinned = ownPinned;
            }
        }
        this.applied = true;
        if (!this.deactivated) {
            this.deactivated = true;
            this.parent.nestedDeactivated();
        }
        return SnapshotApplySuccess.INSTANCE;
    }
}
