/*
 * Holds one ByteStreams reference, fixed when the holder is built.
 */
package unnamed;

public final class TargetHolder {
    public final ByteStreams target;

    public TargetHolder(ByteStreams byteStreams) {
        this.target = byteStreams;
    }
}
