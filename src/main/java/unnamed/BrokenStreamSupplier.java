package unnamed;

import java.io.IOException;
import java.util.function.Supplier;

import org.apache.commons.io.input.BrokenInputStream;
import org.apache.commons.io.input.BrokenReader;
import org.apache.commons.io.output.BrokenWriter;

/**
 * Returns the exception, as the constructor lambda of one class does. Kind 0 stands for
 * {@link BrokenInputStream}, kind 1 {@link BrokenReader}, and any other kind {@link BrokenWriter}.
 * Every call returns the same exception instance.
 */
public final class BrokenStreamSupplier implements Supplier {

    public final int kind;
    public final IOException exception;

    public BrokenStreamSupplier(IOException exception, int kind) {
        this.kind = kind;
        this.exception = exception;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        IOException exception = this.exception;
        switch (kind) {
            case 0:
                return exception;
            case 1:
                return exception;
            default:
                return exception;
        }
    }
}
