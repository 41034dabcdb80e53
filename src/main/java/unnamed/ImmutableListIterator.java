package unnamed;

/**
 * List iterator over a builder whose elements sit in a trie of 32-wide leaves, followed by the
 * array builder.h. Each change made through this iterator refreshes the modification count and the
 * cached trie iterator.
 */
public final class ImmutableListIterator extends IndexedIterator implements MutableIteratorMarker {

    public final androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.b list;
    public int modCount;
    public int lastIndex;
    public TrieNodeIterator trieIterator;

    public ImmutableListIterator(androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.b builder, int index) {
        super(index, builder.i);
        this.list = builder;
        // Snapshot of the builder's modification count. A change made elsewhere makes the next
        // call through this iterator throw.
        this.modCount = builder.k();
        // -1 means no element has been returned since the last add or remove, so remove and set
        // are refused.
        this.lastIndex = -1;
        this.resetRoot();
    }

    public final void checkForComodification() {
        if (this.modCount != this.list.k())
            Preconditions.throwConcurrentModification();
    }

    @Override
    public void add(Object element) {
        this.checkForComodification();
        int position = this.index;
        androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.b builder = this.list;
        // Inserts before the cursor. The cursor then steps past the new element, so a following
        // previous returns it.
        builder.add(position, element);
        ++this.index;
        this.size = builder.c();
        this.modCount = builder.k();
        this.lastIndex = -1;
        this.resetRoot();
    }

    public final void resetRoot() {
        androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.b builder = this.list;
        Object[] root = builder.f;
        if (root == null) {
            this.trieIterator = null;
        } else {
            int listSize = builder.i;
            // Number of elements held in the trie; the rest are read from builder.h. Example: 70
            // elements give 69 & -32 = 64, leaving 6 outside the trie.
            int rootSize = listSize - 1 & -32;
            int position = this.index;
            int rootIndex = position;
            // The trie iterator can only point into the trie, so a cursor beyond it is clamped to
            // the trie's end.
            if (position > rootSize) {
                rootIndex = rootSize;
            }

            // One level per 5 of builder.d, for example 10 gives height 3.
            int height = builder.d / 5 + 1;
            TrieNodeIterator iterator = this.trieIterator;
            // The existing trie iterator is reused. Its path array grows only when the height
            // exceeds its length.
            if (iterator == null) {
                this.trieIterator = new TrieNodeIterator(root, rootIndex, rootSize, height);
            } else {

                iterator.index = rootIndex;
                iterator.size = rootSize;
                iterator.height = height;
                if (iterator.path.length < height) {
                    iterator.path = new Object[height];
                }

                iterator.path[0] = root;

                int atEnd = 0;
                // At the trie's end the path is filled for the last trie element (rootIndex - 1)
                // and flagged as on the right edge.
                if (rootIndex == rootSize) {
                    atEnd = 1;
                }

                iterator.onRightEdge = atEnd != 0;
                iterator.fillPath(rootIndex - atEnd, 1);
            }
        }
    }

    @Override
    public Object next() {
        this.checkForComodification();
        if (this.hasNext()) {
            int current = this.index;
            this.lastIndex = current;
            TrieNodeIterator iterator = this.trieIterator;
            androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.b builder = this.list;
            Object result;
            if (iterator == null) {
                Object[] tail = builder.h;
                this.index = current + 1;
                result = tail[current];
            } else {
                // Once the trie iterator is exhausted, the remaining elements come from builder.h,
                // offset by the trie size.
                if (iterator.hasNext()) {
                    ++this.index;
                    result = iterator.next();
                } else {
                    Object[] tail = builder.h;
                    // Example: with a trie size of 64, index 66 reads builder.h[2] and the cursor
                    // moves to 67.
                    current = this.index++ - iterator.size;
                    result = tail[current];
                }
            }

            return result;
        } else {
            PoiPartFactory.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public Object previous() {
        this.checkForComodification();
        if (this.hasPrevious()) {
            int current = this.index;
            this.lastIndex = current - 1;
            TrieNodeIterator iterator = this.trieIterator;
            androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.b builder = this.list;
            Object result;
            if (iterator == null) {
                Object[] tail = builder.h;
                current = this.index - 1;
                this.index = current;
                result = tail[current];
            } else {
                int rootSize = iterator.size;
                // A cursor above the trie size means the previous element is in builder.h. A
                // cursor exactly at the trie size still steps back into the trie.
                if (current > rootSize) {
                    Object[] tail = builder.h;
                    current = --this.index;
                    result = tail[current - rootSize];
                } else {
                    --this.index;
                    result = iterator.previous();
                }
            }

            return result;
        } else {
            PoiPartFactory.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public void remove() {
        this.checkForComodification();
        int removed = this.lastIndex;
        if (removed != -1) {
            androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.b builder = this.list;
            // After next, lastIndex is one below the cursor, so the cursor moves back. After
            // previous, it equals the cursor, so the cursor stays.
            builder.d(removed);
            removed = this.lastIndex;
            if (removed < this.index) {
                this.index = removed;
            }

            this.size = builder.c();
            this.modCount = builder.k();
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
            androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.b builder = this.list;
            builder.set(position, element);
            this.modCount = builder.k();
            // Rebuilt after set too, because the trie iterator caches the builder's root array in
            // path[0]. lastIndex is kept, so set may be repeated.
            this.resetRoot();
        } else
            ProtoUtil.throwIllegalState();
    }
}
