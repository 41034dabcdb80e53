/*
 * Reads one BarRecord property chosen at construction, returning it boxed from get.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.BarRecord;

public final class BarRecordGetter implements Supplier {
    public final BarRecord record;
    public final int which;

    public BarRecordGetter(BarRecord barrecord, int which) {
        this.which = which;
        this.record = barrecord;
    }

    @Override
    public final Object get() {
        Object value;
        // 0 gives bar space, 1 category space, 2 format flags, and 3 to 5 the horizontal, stacked
        // and percentage flags. Any other value, negatives included, reads the shadow flag.
        switch(this.which) {
            case 0: {
                value = this.record.getBarSpace();
                break;
            }
            case 1: {
                value = this.record.getCategorySpace();
                break;
            }
            case 2: {
                value = this.record.getFormatFlags();
                break;
            }
            case 3: {
                value = this.record.isHorizontal();
                break;
            }
            case 4: {
                value = this.record.isStacked();
                break;
            }
            case 5: {
                value = this.record.isDisplayAsPercentage();
                break;
            }
            default: {
                value = this.record.isShadow();
            }
        }

        return value;
    }
}
