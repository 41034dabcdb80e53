package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.ChartFRTInfoRecord;

/**
 * Returns one ChartFRTInfoRecord value through its static accessors: b, f, e and c for selectors 0
 * to 3, and d for any other value.
 */
public final class ChartFrtInfoGetter implements Supplier {
    public final int selector;
    public final ChartFRTInfoRecord record;

    public ChartFrtInfoGetter(ChartFRTInfoRecord chartFRTInfoRecord, int selector) {
        this.selector = selector;
        this.record = chartFRTInfoRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.selector) {
            case 0:
                return ChartFRTInfoRecord.b(this.record);
            case 1:
                return ChartFRTInfoRecord.f(this.record);
            case 2:
                return ChartFRTInfoRecord.e(this.record);
            case 3:
                return ChartFRTInfoRecord.c(this.record);
            default:
                return ChartFRTInfoRecord.d(this.record);
        }
    }
}
