package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CancellableContinuation;

public final class RequestQueue {
    public final MutableItemList requests = new MutableItemList(new RequestDescriptor[16]);

    public final void cancelAll(CancellationException cancellationException) {
        MutableItemList mutableItemList = this.requests;
        int i = mutableItemList.size;
        CancellableContinuation[] cancellableContinuationArr = new CancellableContinuation[i];
        for (int i2 = 0; i2 < i; i2++) {
            cancellableContinuationArr[i2] = ((RequestDescriptor) mutableItemList.items[i2]).continuation;
        }
        for (int i3 = 0; i3 < i; i3++) {
            cancellableContinuationArr[i3].cancel(cancellationException);
        }
        if (!mutableItemList.isEmpty()) {
            StateChecks.throwIllegalState("uncancelled requests present");
        }
    }

    public final void resumeAll() {
        MutableItemList mutableItemList = this.requests;
        int last = new IntProgressionRange(0, mutableItemList.size - 1, 1).last;
        for (int i = 0; i <= last; i++) {
            ((RequestDescriptor) mutableItemList.items[i]).continuation.resumeWith(UnitValue.INSTANCE);
        }
        mutableItemList.clear();
    }
}
