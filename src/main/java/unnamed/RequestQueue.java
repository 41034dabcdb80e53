/*
 * Holds pending requests, each carrying a suspended coroutine continuation, and releases them all
 * at once. resumeAll resumes every waiter with Unit and empties the queue, while cancelAll cancels
 * every waiter and then requires that the queue has emptied.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import androidx.compose.runtime.collection.MutableVector;
import kotlin.Unit;
import kotlin.ranges.IntProgression;
import kotlinx.coroutines.CancellableContinuation;

public final class RequestQueue {
    /**
     * Starts with room for 16 descriptors and no entries.
     */
    public final MutableVector requests = new MutableVector(new RequestDescriptor[16], 0);

    public final void cancelAll(CancellationException cancellationException) {
        MutableVector mutableItemList = this.requests;
        int i = mutableItemList.getSize();
        // Continuations are copied out first because the check below expects cancelling to remove
        // descriptors from requests, which would shift the indexes if the loop walked the vector
        // itself.
        CancellableContinuation[] cancellableContinuationArr = new CancellableContinuation[i];
        for (int i2 = 0; i2 < i; i2++) {
            cancellableContinuationArr[i2] = ((RequestDescriptor) mutableItemList.getContent()[i2]).continuation;
        }
        for (int i3 = 0; i3 < i; i3++) {
            cancellableContinuationArr[i3].cancel(cancellationException);
        }
        // Any descriptor still present after every continuation was cancelled is reported through
        // Preconditions.throwIllegalState.
        if (!mutableItemList.isEmpty()) {
            Preconditions.throwIllegalState("uncancelled requests present");
        }
    }

    public final void resumeAll() {
        MutableVector mutableItemList = this.requests;
        // last is size - 1, so an empty queue gives -1 and the loop does not run; with 3 entries,
        // indexes 0 to 2 are resumed in insertion order.
        int last = new IntProgression(0, mutableItemList.getSize() - 1, 1).getLast();
        for (int i = 0; i <= last; i++) {
            ((RequestDescriptor) mutableItemList.getContent()[i]).continuation.resumeWith(Unit.INSTANCE);
        }
        // The list is cleared only after the loop, so every waiter is resumed before it is
        // emptied.
        mutableItemList.clear();
    }
}
