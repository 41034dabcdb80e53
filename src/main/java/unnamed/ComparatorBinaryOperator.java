/*
 * Adapts an IOComparator into an IOBinaryOperator that picks one of two values; whether it keeps
 * the larger or the smaller is fixed by the mode at construction.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IOBinaryOperator;
import org.apache.commons.io.function.IOComparator;

/**
 * Wraps an IOComparator as an IOBinaryOperator. Mode 0 delegates to IOBinaryOperator.maxBy, and
 * any other mode delegates to IOBinaryOperator.minBy.
 */
public final class ComparatorBinaryOperator implements IOBinaryOperator{
    public final IOComparator comparator;
    public final int mode;

    public ComparatorBinaryOperator(IOComparator ioComparator, int mode) {
        this.mode = mode;
        this.comparator = ioComparator;
    }

    @Override
    public final Object apply(Object obj, Object obj2) throws IOException {
        switch (this.mode) {
            case 0:
                // A new max or min operator is built from the comparator on every call, and any
                // IOException from comparing propagates to the caller.
                return IOBinaryOperator.maxBy(this.comparator).apply(obj, obj2);
            default:
                return IOBinaryOperator.minBy(this.comparator).apply(obj, obj2);
        }
    }
}
