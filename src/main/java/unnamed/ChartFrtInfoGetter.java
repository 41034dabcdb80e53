package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.ChartFRTInfoRecord;

/**
 * Returns one ChartFRTInfoRecord value through its generic properties: rt, grbitFrt, verOriginator
 * and verWriter for selectors 0 to 3, and rgCFRTIDs for any other value.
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
                return this.record.getGenericProperties().get("rt").get();
            case 1:
                return this.record.getGenericProperties().get("grbitFrt").get();
            case 2:
                return this.record.getGenericProperties().get("verOriginator").get();
            case 3:
                return this.record.getGenericProperties().get("verWriter").get();
            default:
                return this.record.getGenericProperties().get("rgCFRTIDs").get();
        }
    }
}
