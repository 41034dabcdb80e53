/*
 * Walks a ring buffer's elements once, starting at its start index and wrapping at capacity.
 */
package unnamed;

public final class ArrayRingIterator extends FileIterator {
    public final RingBuffer source;
    public int remaining;
    public int index;

    public ArrayRingIterator(RingBuffer source) {
        this.source = source;
        remaining = source.size;
        index = source.startIndex;
    }

    @Override
    public final void computeNext() {
        if (remaining == 0) {
            // State 2 marks the end; state 1 below marks that a value is ready.
            state = 2;
            return;
        }
        nextValue = source.buffer[index];
        state = 1;
        // For example, with capacity 4 and start 3, indexes 3, 0 and 1 are read for size 3.
        index = (index + 1) % source.capacity;
        remaining--;
    }
}
