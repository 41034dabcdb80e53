/*
 * Wraps one of five deferred calls as a Callable, chosen by kind, so the work can run wherever a
 * Callable is accepted. Kinds 0 and 1 run a Memoizer helper with a Computable or a Function on the
 * stored argument. Kinds 2, 3 and the default run a ParallelScatterZipCreator helper with a
 * request supplier, a callable or an entry request. Target and argument are cast only when call
 * runs, so a kind that does not match the stored types fails there with ClassCastException.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.function.Function;

import org.apache.commons.compress.archivers.zip.ParallelScatterZipCreator;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntryRequest;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntryRequestSupplier;
import org.apache.commons.lang3.concurrent.Computable;
import org.apache.commons.lang3.concurrent.Memoizer;

public final class DeferredWorkCall implements Callable {
    /**
     * Selects which call runs; it is fixed at construction.
     */
    public final int kind;
    public final Object target, argument;

    public DeferredWorkCall(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target; this.argument = argument;
    }

    @Override public Object call() {
        int flip = kind;
        Object target = this.target;
        Object argument = this.argument;
        // Case 3 is listed before case 2; switch matching is by value, so the order has no effect.
        switch (flip) {
            case 0: {
                Computable compute = (Computable) target;
                Object input = argument;
                return Memoizer.b(compute, input);
            }
            case 1: {
                Function function = (Function) target;
                Object input = argument;
                return Memoizer.a(function, input);
            }
            case 3: {
                ParallelScatterZipCreator pszc = (ParallelScatterZipCreator) target;
                Callable callable = (Callable) argument;
                return ParallelScatterZipCreator.c(pszc, callable);
            }
            case 2: {
                ParallelScatterZipCreator pszc = (ParallelScatterZipCreator) target;
                ZipArchiveEntryRequestSupplier supplier = (ZipArchiveEntryRequestSupplier) argument;
                return ParallelScatterZipCreator.a(pszc, supplier);
            }
            // Every kind other than 0 to 3, for example 4 or -1, treats the argument as a
            // ZipArchiveEntryRequest.
            default: {
                ParallelScatterZipCreator pszc = (ParallelScatterZipCreator) target;
                ZipArchiveEntryRequest request = (ZipArchiveEntryRequest) argument;
                return ParallelScatterZipCreator.b(pszc, request);
            }
        }
    }
}
