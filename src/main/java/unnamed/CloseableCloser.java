/*
 * Implements the Commons Compress CloseableConsumer so that the handling of each stream handed in
 * depends on the opcode: the stream is either closed directly or passed on to the library's
 * NULL_CONSUMER.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

import org.apache.commons.compress.archivers.examples.CloseableConsumer;

public final class CloseableCloser implements CloseableConsumer {
    public final int opcode;

    public CloseableCloser(int opcode) {
        this.opcode = opcode;
    }

    @Override
    public final void accept(Closeable closeable) throws IOException {
        // Opcode 0 closes the stream directly. Any other opcode hands it to
        // CloseableConsumer.NULL_CONSUMER.
        switch(this.opcode) {
            case 0: {
                // An IOException from close propagates to the caller unchanged.
                closeable.close();
                return;
            }
            default: {
                // This branch does not call close itself; what happens to the stream is left to
                // NULL_CONSUMER.
                CloseableConsumer.NULL_CONSUMER.accept(closeable);
            }
        }
    }
}
