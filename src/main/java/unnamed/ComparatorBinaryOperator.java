package unnamed;

import org.apache.commons.io.function.IOBinaryOperator;
import org.apache.commons.io.function.IOComparator;

/**
 * Wraps an IOComparator as an IOBinaryOperator. Mode 0 delegates to IOBinaryOperator.e, and any
 * other mode delegates to IOBinaryOperator.a.
 */
public final class ComparatorBinaryOperator implements IOBinaryOperator{
    public final IOComparator comparator;
    public final int mode;

    public ComparatorBinaryOperator(IOComparator ioComparator, int mode) {
        this.mode = mode;
        this.comparator = ioComparator;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return IOBinaryOperator.e(this.comparator, obj, obj2);
            default:
                return IOBinaryOperator.a(this.comparator, obj, obj2);
        }
    }
}
