/*
 * Forwards one int to a wrapped Closeable chosen by kind. Kind 0 marks an UncheckedBufferedReader
 * with the value as read-ahead limit, 1 writes it to an UncheckedFilterOutputStream, 2 marks an
 * UncheckedFilterReader, and any other kind writes it to an UncheckedFilterWriter.
 */
package unnamed;

import java.io.Closeable;

import org.apache.commons.io.function.IOIntConsumer;
import org.apache.commons.io.input.UncheckedBufferedReader;
import org.apache.commons.io.input.UncheckedFilterReader;
import org.apache.commons.io.output.UncheckedFilterOutputStream;
import org.apache.commons.io.output.UncheckedFilterWriter;

public final class IntConsumerAdapter implements IOIntConsumer {
    public final int kind;
    public final Closeable target;

    public IntConsumerAdapter(Closeable target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(int value) {
        // The target is cast per kind, so a target that does not match its kind fails with
        // ClassCastException on the first call.
        switch (this.kind) {
            case 0: {
                ((UncheckedBufferedReader)this.target).mark(value);
                break;
            }
            case 1: {
                ((UncheckedFilterOutputStream)this.target).write(value);
                break;
            }
            case 2: {
                ((UncheckedFilterReader)this.target).mark(value);
                break;
            }
            default: {
                ((UncheckedFilterWriter)this.target).write(value);
            }
        }
    }
}
