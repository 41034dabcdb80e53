/*
 * Immutable list stored as a 32-way trie of leaf arrays, plus a tail array that holds the last 1
 * to 32 elements. Each update copies only the arrays on the path it changes and returns a new
 * vector that shares the rest. Appends fill the tail; a full tail is pushed into the trie as a
 * leaf, and a level is added when the root is full. Inserts and removals inside the trie carry one
 * element from leaf to leaf through a Ref, and the tail absorbs or supplies that element.
 */
package unnamed;

import java.util.Arrays;
import java.util.ListIterator;
import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentList;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorIterator;

public final class PersistentVector extends androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.a {
    public final int size;
    /**
     * Changes in steps of 5, one per trie level. At shift 5 the root's children are leaves, and
     * get descends while it is above 0.
     */
    public final int shift;
    public final Object[] root;
    public final Object[] tail;

    @Override
    public final PersistentList add_3(Object element) {
        // Example: size 40 gives tailOffset 32 and tailSize 8, so the element lands in slot 8 and
        // the size becomes 41.
        int tailSize = this.size - tailOffset();

        if (tailSize < 32) {
            Object[] newTail = Arrays.copyOf(this.tail, 32);
            newTail[tailSize] = element;
            return new PersistentVector(root, newTail, size + 1, shift);
        }

        Object[] newTail = new Object[32];
        newTail[0] = element;
        return pushTail(root, this.tail, newTail);
    }

    public PersistentVector(Object[] root, Object[] tail, int size, int shift) {
        this.root = root;
        this.tail = tail;
        this.size = size;
        this.shift = shift;

        // Sizes of 32 or less are rejected, so the trie always holds at least one full leaf.
        if (c() <= 32)
            throw new IllegalArgumentException("Trie-based persistent vector should have at least 33 elements, got " + c());
        final var tailSize = tail.length;
    }

    /**
     * Inserts element at index in the subtree and shifts later elements right. Each leaf's slot 31
     * is handed to the next leaf through previousElement, which after the call holds the element
     * pushed out of the subtree.
     */
    public static Object[] updateNode(Object[] node, int shift, int index, Object element, Ref previousElement) {
        final int pos = BitUtils.indexAt(index, shift);
        if (shift == 0) {
            // For pos 0 an empty leaf is enough: slot 0 gets element and the copy fills slots 1 to
            // 31.
            final Object[] newNode = (pos == 0) ? new Object[32] : Arrays.copyOf(node, 32);
            ArrayUtils2.copyRange(pos + 1, pos, node, 31, newNode);
            previousElement.value = node[31];
            newNode[pos] = element;
            return newNode;
        } else {
            final Object[] newNode = Arrays.copyOf(node, 32);
            final int newShift = shift - 5;
            newNode[pos] = updateNode((Object[]) node[pos], newShift, index, element, previousElement);

            // Leaves to the right of pos take the carried element at index 0. The loop ends at the
            // first empty child.
            for (int i = pos + 1; i < 32 && newNode[i] != null; i++) {
                newNode[i] = updateNode((Object[]) node[i], newShift, 0, previousElement.value, previousElement);
            }

            return newNode;
        }
    }

    /**
     * Detaches the leaf that holds index and returns it through element. A node left with no
     * children comes back as null, so empty branches are dropped.
     */
    public static Object[] popLeaf(Object[] node, int shift, int index, Ref element) {
        final int pos = BitUtils.indexAt(index, shift);
        Object[] newChild;
        if (shift == 5) {
            element.value = node[pos];
            newChild = null;
        }
        else {
            newChild = popLeaf((Object[]) node[pos], shift - 5, index, element);
        }

        if (newChild != null || pos != 0) {
            Object[] arr = Arrays.copyOf(node, 32);
            arr[pos] = newChild;
            return arr;
        }
        else return null;
    }

    /**
     * Copies each node from the root to the leaf and changes only the target slot.
     */
    public static Object[] setInNode(int shift, int index, Object element, Object[] node) {
        final int pos = BitUtils.indexAt(index, shift);
        final Object[] newNode = Arrays.copyOf(node, 32);
        if (shift == 0) {
            newNode[pos] = element;
            return newNode;
        }

        newNode[pos] = setInNode(shift - 5, index, element, (Object[]) node[pos]);
        return newNode;
    }

    /**
     * index == size appends, and an index in the tail is inserted there directly. Otherwise the
     * trie shifts right and the element it drops becomes the tail's first.
     */
    @Override
    public final PersistentList add_2(int index, Object element) {
        ColorFactory.checkInsertIndex(index, size);
        if (index == size) return add_3(element);

        final int tailOffset = tailOffset();
        if (index >= tailOffset) {
            return appendToTail(root, index - tailOffset, element);
        }
        else {
            final Ref previousElement = new Ref(null);
            final Object[] newRoot = updateNode(root, shift, index, element, previousElement);
            return appendToTail(newRoot, 0, previousElement.value);
        }
    }

    @Override
    public final androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.b builder() {
        return new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.b(this, root, tail, shift);
    }

    @Override
    public final int c() {
        return size;
    }

    @Override
    public final PersistentList f(UnaryFunction predicate) {
        androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.b builder = builder();
        builder.K(predicate);
        return builder.g();
    }

    /**
     * Inserts element at index within the tail, using newRoot as the trie. When the tail is full,
     * tail[31] moves to a new tail and the shifted 32-element tail is pushed into the trie.
     */
    public final PersistentVector appendToTail(Object[] newRoot, int index, Object element) {
        final int tailOffset = tailOffset();
        final Object[] newTail;
        final int tailSize = this.size - tailOffset;
        newTail = Arrays.copyOf(this.tail, 32);

        if (tailSize < 32) {
            ArrayUtils2.copyRange(index + 1, index, this.tail, tailSize, newTail);
            newTail[index] = element;
            return new PersistentVector(newRoot, newTail, size + 1, shift);
        }

        final Object setElement = this.tail[31];
        ArrayUtils2.copyRange(index + 1, index, this.tail, tailSize - 1, newTail);
        newTail[index] = element;
        Object[] overflowTail = new Object[32];
        overflowTail[0] = setElement;
        return pushTail(newRoot, newTail, overflowTail);
    }

    @Override
    public final Object get(int index) {
        ColorFactory.checkElementIndex(index, c());
        Object[] currentTrieNode;

        if (tailOffset() <= index) {
            currentTrieNode = tail;
        }
        else {
            currentTrieNode = root;
            int shiftLevel = shift;

            while (shiftLevel > 0) {
                currentTrieNode = (Object[]) currentTrieNode[BitUtils.indexAt(index, shiftLevel)];
                shiftLevel -= 5;
            }
        }

        // Example with shift 5: index 37 descends one level into a leaf, then reads slot 37 & 31 =
        // 5.
        return currentTrieNode[index & 0x1F];
    }

    /**
     * Moves tailNode into the trie as a leaf and returns a vector of size + 1 with newTail as its
     * tail.
     */
    public final PersistentVector pushTail(Object[] rootNode, Object[] tailNode, Object[] newTail) {
        final int newShift;
        final Object[] newRoot;
        // root is full: grow the trie by one level
        if ((size >> 5) > (1 << shift)) {
            newShift = shift + 5;
            newRoot = newPath(newShift, new Object[]{rootNode}, tailNode);
        }
        else {
            newShift = shift;
            newRoot = newPath(newShift, rootNode, tailNode);
        }
        return new PersistentVector(newRoot, newTail, size + 1, newShift);
    }

    /**
     * Builds the path to the leaf slot for index c() - 1, the last element of the leaf being
     * pushed. Nodes on the path are copied and missing ones created.
     */
    public final Object[] newPath(int shift, Object[] rootNode, Object[] tailNode) {
        final int index = BitUtils.indexAt(c() - 1, shift);
        Object[] ret = rootNode != null ? Arrays.copyOf(rootNode, 32) : new Object[32];

        if (shift == 5) {
            ret[index] = tailNode;
        }
        else {
            ret[index] = newPath(shift - 5, (Object[]) ret[index], tailNode);
        }
        return ret;
    }

    @Override
    public final ListIterator listIterator(int index) {
        ColorFactory.checkInsertIndex(index, size);
        // The iterator gets the trie height, shift / 5 + 1; shift 5 gives 2.
        return new PersistentVectorIterator(index, size, root, (shift / 5) + 1, tail);
    }

    /**
     * Removes index from the subtree and shifts later elements left. element brings in the value
     * for the freed last slot and carries out the removed element.
     */
    public final Object[] removeFromNode(Object[] node, int shift, int index, Ref element) {
        final int pos = BitUtils.indexAt(index, shift);
        if (shift == 0) {
            final Object[] newNode = (pos == 0) ? new Object[32] : Arrays.copyOf(node, 32);
            ArrayUtils2.copyRange(pos, pos + 1, node, 32, newNode);
            newNode[31] = element.value;
            element.value = node[pos];
            return newNode;
        }

        // Children are visited from the right, so each leaf's first element moves into the leaf to
        // its left. maxPos limits this to the children in use.
        final int maxPos = (node[31] == null) ? BitUtils.indexAt(this.tailOffset() - 1, shift) : 31;
        final Object[] newNode = Arrays.copyOf(node, 32);
        final int newShift = shift - 5;

        for (int i = maxPos; i >= pos + 1; --i) {
            newNode[i] = removeFromNode((Object[]) newNode[i], newShift, 0, element);
        }

        newNode[pos] = removeFromNode((Object[]) newNode[pos], newShift, index, element);
        return newNode;
    }

    /**
     * Removes tail slot index, where offset is the tail start. A one-element tail is replaced by
     * the trie's last leaf, popped off; if the root is left with one child, that child becomes the
     * root one level lower.
     */
    public final androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.a trimTail(Object[] newRoot, int offset, int newShift, int index) {
        final int newSize = this.size - offset;
        final Object[] newTail;

        if (newSize == 1) {
            if (newShift == 0) {
                final Object[] rootFromTail = (newRoot.length == 33) ? Arrays.copyOf(newRoot, 32) : newRoot;
                return new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.c(rootFromTail);
            }
            else {
                final Ref lastLeafRef = new Ref(null);
                newRoot = popLeaf(newRoot, newShift, offset - 1, lastLeafRef);
                newTail = (Object[]) lastLeafRef.value;

                if (newRoot[1] == null) {
                    return new PersistentVector((Object[]) newRoot[0], newTail, offset, newShift - 5);
                }
            }
        }
        else {
            // Example: size 40, offset 32, index 3. Slots 4 to 7 move left, slot 7 is cleared, and
            // the new size is 39.
            newTail = Arrays.copyOf(this.tail, 32);
            var sizeMinusOne = newSize - 1;
            if (index < sizeMinusOne)
                ArrayUtils2.copyRange(index, index + 1, this.tail, newSize, newTail);

            newTail[sizeMinusOne] = null;
        }

        return new PersistentVector(newRoot, newTail, offset + newSize - 1, newShift);
    }

    // index of the first element held in the tail
    public final int tailOffset() {
        // Example: size 40 gives 39 & ~31 = 32. Size 64 also gives 32, so a full tail holds 32
        // elements.
        return (this.size - 1) & (~31);
    }

    @Override
    public final PersistentList set_2(int index, Object element) {
        final int size = this.size;
        ColorFactory.checkElementIndex(index, size);
        final int tailOffset = tailOffset();
        final Object[] rootArray = root;
        final Object[] tailArray = tail;
        final int shift = this.shift;

        // A tail index copies only the tail, a trie index copies only its path, and the other
        // array is shared.
        if (tailOffset <= index) {
            final Object[] newTail = Arrays.copyOf(tailArray, 32);
            newTail[index & 31] = element;
            return new PersistentVector(rootArray, newTail, size, shift);
        }

        final Object[] newRoot = setInNode(shift, index, element, rootArray);
        return new PersistentVector(newRoot, tailArray, size, shift);
    }

    @Override
    public final PersistentList x(int index) {
        ColorFactory.checkElementIndex(index, size);
        final int tailOffset = tailOffset();
        final int shift = this.shift;
        final Object[] root = this.root;
        final Object[] tail = this.tail;

        if (index >= tailOffset) {
            return trimTail(root, tailOffset, shift, index - tailOffset);
        }

        // The tail's first element fills the freed last trie slot, so the tail then drops its slot
        // 0.
        final Ref firstElement = new Ref(tail[0]);
        final Object[] newRoot = removeFromNode(root, shift, index, firstElement);
        return trimTail(newRoot, tailOffset, shift, 0);
    }
}
