package unnamed;

/**
 * Accepts writes and discards them. close, flush and timeout do nothing.
 */
public final class NullSink implements SinkWriter {
    @Override
    public final void write(IoBuffer source, long byteCount) {
        // Fails with NullPointerException on a null source before anything is skipped.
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
    public final IoTimeout timeout() {
        return IoTimeout.NONE;
    }
}
