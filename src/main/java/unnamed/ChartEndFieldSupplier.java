package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.ChartEndObjectRecord;

/**
 * Wraps one ChartEndObjectRecord. The kind, fixed at construction, selects which of four static
 * accessors get calls.
 */
public final class ChartEndFieldSupplier implements Supplier {

    public final int kind;

    public final ChartEndObjectRecord target;

    public ChartEndFieldSupplier(ChartEndObjectRecord target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        ChartEndObjectRecord target = this.target;
        switch (kind) {
            case (0): {
                return ChartEndObjectRecord.c(target);
            }
            case (1): {
                return ChartEndObjectRecord.b(target);
            }
            case (2): {
                return ChartEndObjectRecord.a(target);
            }
            // Kind 3 and any value outside 0 to 2 take this branch.
            default: {
                return ChartEndObjectRecord.d(target);
            }
        }
    }
}
