/*
 * Every int given to accept is discarded, because the commons-io NOOP consumer it goes to ignores
 * its argument.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IOIntConsumer;

/**
 * Forwards every int, unchanged, to IOIntConsumer.NOOP.
 */
public final class IntConsumerDelegate implements IOIntConsumer {
    @Override
    public final void accept(int i) throws IOException {
        IOIntConsumer.NOOP.accept(i);
    }
}
