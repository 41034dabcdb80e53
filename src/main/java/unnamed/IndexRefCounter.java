/*
 * Keeps a reference count per index and reports whether a batch of increments or decrements
 * changed which indices are in use. Both methods hold lock for the whole batch, so the counts and
 * the dirty flag change together. dirty and closed are volatile, so they can also be read without
 * the lock. The array size is fixed by numIndices. An index outside it throws
 * ArrayIndexOutOfBoundsException partway through, leaving the earlier counts in that batch already
 * changed.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class IndexRefCounter {
    public final long[] counts;
    public final ReentrantLock lock;
    public final boolean[] inSet;
    public final ReentrantLock resizeLock;
    public volatile boolean closed;
    public volatile boolean dirty;

    public IndexRefCounter(int numIndices) {
        this.lock = new ReentrantLock();
        this.counts = new long[numIndices];
        this.inSet = new boolean[numIndices];
        this.resizeLock = new ReentrantLock();
    }

    // Returns true if a count went from zero to one or a flag is already set
    public final boolean incrementAll(int[] indices) {
        ReentrantLock localLock = lock;
        localLock.lock();

        try {
            int length = indices.length;
            boolean buffer = false;
            boolean dirtyVar = false;
            int size = 0;

            while (size < length) {
                int index = indices[size];
                long arrays = counts[index];
                counts[index] = arrays + 1;
                // For example, counts [0, 2] and indices {0, 1} become [1, 3]; index 0 rising from
                // zero sets dirty, so the call returns true.
                if (arrays == 0L) {
                    dirty = true;
                    dirtyVar = true;
                }
                size++;
            }

            if (!dirtyVar && !dirty) {
                if (closed) {
                    buffer = true;
                }
            } else {
                buffer = true;
            }

            return buffer;

        } finally {
            localLock.unlock();
        }
    }

    // Returns true if a count went from one to zero or a flag is already set
    public final boolean decrementAll(int[] indices) {
        ReentrantLock localLock = lock;
        localLock.lock();

        try {
            int length = indices.length;
            boolean buffer = false;
            boolean dirtyVar = false;
            int size = 0;

            while (size < length) {
                int index = indices[size];
                long previous = counts[index];
                counts[index] = previous - 1L;
                // Only the step from one to zero marks dirty, and a duplicate index in the batch
                // is counted down once per occurrence.
                if (previous == 1L) {
                    dirty = true;
                    dirtyVar = true;
                }
                size++;
            }

            if (!dirtyVar && !dirty) {
                if (closed) {
                    buffer = true;
                }
            } else {
                buffer = true;
            }

            return buffer;

        } finally {
            localLock.unlock();
        }
    }
}
