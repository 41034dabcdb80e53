/*
 * Reads one named field of a chart-end record through its generic property map, looking the
 * property up by name and invoking the supplier stored under it on each call.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.ChartEndObjectRecord;

/**
 * Wraps one ChartEndObjectRecord. The kind, fixed at construction, selects which of four generic
 * properties get reads.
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
        // Kind 0 reads rt, 1 reads grbitFrt, 2 reads iObjectKind, and every other value, including
        // negatives, falls through to reserved.
        switch (kind) {
            case (0): {
                return target.getGenericProperties().get("rt").get();
            }
            case (1): {
                return target.getGenericProperties().get("grbitFrt").get();
            }
            case (2): {
                return target.getGenericProperties().get("iObjectKind").get();
            }
            default: {
                return target.getGenericProperties().get("reserved").get();
            }
        }
    }
}
