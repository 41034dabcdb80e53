package unnamed;

import java.io.IOException;
import java.util.function.Supplier;

import org.apache.commons.io.input.BrokenInputStream;
import org.apache.commons.io.input.BrokenReader;
import org.apache.commons.io.output.BrokenWriter;

/**
 * Passes the exception to the a factory of one class. Kind 0 uses BrokenInputStream, kind 1
 * BrokenReader, and any other kind BrokenWriter. Every call passes the same exception instance.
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
                return BrokenInputStream.a(exception);
            case 1:
                return BrokenReader.a(exception);
            default:
                return BrokenWriter.a(exception);
        }
    }
}
