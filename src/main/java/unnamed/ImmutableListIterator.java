package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractListIterator;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.TrieIterator;
import kotlin.jvm.internal.markers.KMutableListIterator;

/**
 * List iterator over a builder whose elements sit in a trie of 32-wide leaves, followed by the
 * builder's tail array. Each change made through this iterator refreshes the modification count and the
 * cached trie iterator.
 */
public final class ImmutableListIterator extends AbstractListIterator implements KMutableListIterator {

    public final PersistentVectorBuilder list;
    public int modCount;
    public int lastIndex;
    public TrieIterator trieIterator;

    public ImmutableListIterator(PersistentVectorBuilder builder, int index) {
        super(index, builder.size());
        this.list = builder;
        // Snapshot of the builder's modification count. A change made elsewhere makes the next
        // call through this iterator throw.
        this.modCount = builder.getModCount$runtime_release();
        // -1 means no element has been returned since the last add or remove, so remove and set
        // are refused.
        this.lastIndex = -1;
        this.resetRoot();
    }

    public final void checkForComodification() {
        if (this.modCount != this.list.getModCount$runtime_release())
            Preconditions.throwConcurrentModification();
    }

    @Override
    public void add(Object element) {
        this.checkForComodification();
        int position = getIndex();
        PersistentVectorBuilder builder = this.list;
        // Inserts before the cursor. The cursor then steps past the new element, so a following
        // previous returns it.
        builder.add(position, element);
        setIndex(getIndex() + 1);
        setSize(builder.size());
        this.modCount = builder.getModCount$runtime_release();
        this.lastIndex = -1;
        this.resetRoot();
    }

    public final void resetRoot() {
        PersistentVectorBuilder builder = this.list;
        Object[] root = builder.getRoot$runtime_release();
        if (root == null) {
            this.trieIterator = null;
        } else {
            int listSize = builder.size();
            // Number of elements held in the trie; the rest are read from the tail array. Example: 70
            // elements give 69 & -32 = 64, leaving 6 outside the trie.
            int rootSize = listSize - 1 & -32;
            int position = getIndex();
            int rootIndex = position;
            // The trie iterator can only point into the trie, so a cursor beyond it is clamped to
            // the trie's end.
            if (position > rootSize) {
                rootIndex = rootSize;
            }

            // One level per 5 of the root shift, for example 10 gives height 3.
            int height = builder.getRootShift$runtime_release() / 5 + 1;
            TrieIterator iterator = this.trieIterator;
            // The existing trie iterator is reused. Its path array grows only when the height
            // exceeds its length.
            if (iterator == null) {
                this.trieIterator = new TrieIterator(root, rootIndex, rootSize, height);
            } else {
                // At the trie's end the path is filled for the last trie element (rootIndex - 1)
                // and flagged as on the right edge.
                iterator.reset$runtime_release(root, rootIndex, rootSize, height);
            }
        }
    }

    @Override
    public Object next() {
        this.checkForComodification();
        if (this.hasNext()) {
            int current = getIndex();
            this.lastIndex = current;
            TrieIterator iterator = this.trieIterator;
            PersistentVectorBuilder builder = this.list;
            Object result;
            if (iterator == null) {
                Object[] tail = builder.getTail$runtime_release();
                setIndex(current + 1);
                result = tail[current];
            } else {
                // Once the trie iterator is exhausted, the remaining elements come from the tail,
                // offset by the trie size.
                if (iterator.hasNext()) {
                    setIndex(getIndex() + 1);
                    result = iterator.next();
                } else {
                    Object[] tail = builder.getTail$runtime_release();
                    // Example: with a trie size of 64, index 66 reads tail[2] and the cursor
                    // moves to 67.
                    current = getIndex() - iterator.getSize();
                    setIndex(getIndex() + 1);
                    result = tail[current];
                }
            }

            return result;
        } else {
            checkHasNext$runtime_release();
            return null;
        }
    }

    @Override
    public Object previous() {
        this.checkForComodification();
        if (this.hasPrevious()) {
            int current = getIndex();
            this.lastIndex = current - 1;
            TrieIterator iterator = this.trieIterator;
            PersistentVectorBuilder builder = this.list;
            Object result;
            if (iterator == null) {
                Object[] tail = builder.getTail$runtime_release();
                current = getIndex() - 1;
                setIndex(current);
                result = tail[current];
            } else {
                int rootSize = iterator.getSize();
                // A cursor above the trie size means the previous element is in the tail. A
                // cursor exactly at the trie size still steps back into the trie.
                if (current > rootSize) {
                    Object[] tail = builder.getTail$runtime_release();
                    setIndex(getIndex() - 1);
                    current = getIndex();
                    result = tail[current - rootSize];
                } else {
                    setIndex(getIndex() - 1);
                    result = iterator.previous();
                }
            }

            return result;
        } else {
            checkHasPrevious$runtime_release();
            return null;
        }
    }

    @Override
    public void remove() {
        this.checkForComodification();
        int removed = this.lastIndex;
        if (removed != -1) {
            PersistentVectorBuilder builder = this.list;
            // After next, lastIndex is one below the cursor, so the cursor moves back. After
            // previous, it equals the cursor, so the cursor stays.
            builder.removeAt(removed);
            removed = this.lastIndex;
            if (removed < getIndex()) {
                setIndex(removed);
            }

            setSize(builder.size());
            this.modCount = builder.getModCount$runtime_release();
            this.lastIndex = -1;
            this.resetRoot();
        } else
            ProtoUtil.throwIllegalState();
    }

    @Override
    public void set(Object element) {
        this.checkForComodification();
        int position = this.lastIndex;
        if (position != -1) {
            PersistentVectorBuilder builder = this.list;
            builder.set(position, element);
            this.modCount = builder.getModCount$runtime_release();
            // Rebuilt after set too, because the trie iterator caches the builder's root array in
            // path[0]. lastIndex is kept, so set may be repeated.
            this.resetRoot();
        } else
            ProtoUtil.throwIllegalState();
    }
}
