/*
 * Streams bytes from a shared owner into an okio buffer, starting at a given position and
 * advancing it after each read. read fills the sink's writable segments directly through the
 * owner's positional readAt, so each source reads at its own offset. close decrements the owner's
 * open count under the owner's lock. Once the count reaches zero and a close has already been
 * requested, it releases the owner outside the lock.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;
import okio.Buffer;
import okio.Source;
import okio.Timeout;

public final class LockedBufferSource implements Source {
    public final LockedOwner owner;
    public boolean closed;
    public long position;

    public LockedBufferSource(LockedOwner owner, long startPos) {
        this.owner = owner;
        this.position = startPos;
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        if (!this.closed) {
            long startPos = this.position;
            if (byteCount >= 0L) {
                // endPos is exclusive: position 100 with byteCount 50 reads at most bytes 100 to
                // 149.
                long endPos = byteCount + startPos;
                long currentPos = startPos;
                long readCount;
                while (true) {
                    if (currentPos < endPos) {
                        Segment s = sink.writableSegment(1);
                        byte[] b = s.data;
                        int l = s.limit;
                        // Asks for no more than the room left in the 8192-byte segment; e.g. limit
                        // 8000 with 500 bytes wanted requests 192.
                        int end = (int) Math.min(endPos - currentPos, 8192 - l);
                        int delta1 = this.owner.readAt(currentPos, b, l, end);
                        if (delta1 != -1) {
                            s.limit += delta1;
                            long delta2 = delta1;
                            currentPos += delta2;
                            sink.size += delta2;
                            continue;
                        }

                        // readAt returned -1 for end of data; a segment that was taken but
                        // received no bytes goes back to the pool, so the sink keeps no empty
                        // segment.
                        if (s.pos == s.limit) {
                            sink.head = s.pop();
                            SegmentPool.recycle(s);
                        }

                        // nothing was read before reaching the end
                        if (startPos == currentPos) {
                            readCount = -1L;
                            break;
                        }
                    }

                    // Also reached once the requested count has been fully read.
                    readCount = currentPos - startPos;
                    break;
                }

                // A result of -1 tells the caller the data has ended and leaves the position
                // unchanged.
                if (readCount != -1L) {
                    this.position += readCount;
                }

                return readCount;
            }

            Preconditions.throwIllegalArgument(StringHelper.concat("byteCount < 0: ", byteCount));
            return 0L;
        }

        Preconditions.throwIllegalState("closed");
        return 0L;
    }

    @Override
    public final Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public final void close() {
        // A repeated close must not decrement the owner's count a second time.
        if (this.closed) {
            return;
        }

        this.closed = true;
        LockedOwner owner = this.owner;
        ReentrantLock lock = owner.lock;
        lock.lock();

        try {
            --owner.openCount;

            if (owner.openCount != 0) {
                return;
            }

            if (!owner.closeRequested) {
                return;
            }
        } finally {
            lock.unlock();
        }

        // last open source is gone and closing was requested
        owner.release();
    }
}
