/*
 * Sink that drops every byte written: write skips byteCount bytes of the buffer, close and flush
 * do nothing, and no timeout applies.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public final class NullSink implements Sink {
    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        // A null buffer fails here with NullPointerException.
        source.getClass();
        source.skip(byteCount);
    }

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final Timeout timeout() {
        return Timeout.NONE;
    }
}
