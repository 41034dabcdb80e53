/*
 * Adapts one bar chart bean to a BiConsumer that stores the second argument at the Integer index
 * given first. Kind 0 sets a series, kind 1 sets an axis id, and any other kind sets a
 * series-lines element.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTBarSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTChartLines;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarChartImpl;

public final class BarChartSetter implements BiConsumer {
    public final int kind;
    public final CTBarChartImpl chart;

    public BarChartSetter(CTBarChartImpl chart, int kind) {
        this.kind = kind;
        this.chart = chart;
    }

    @Override
    public final void accept(Object index, Object obj) {
        int kind = this.kind;
        CTBarChartImpl chart = this.chart;
        int index2 = (Integer) index;
        switch (kind) {
            case (0): {
                chart.setSerArray(index2, (CTBarSer) obj);
                break;
            }
            case (1): {
                chart.setAxIdArray(index2, (CTUnsignedInt) obj);
                break;
            }
            // Every kind other than 0 and 1, negatives included, lands here, so the value must
            // then be a CTChartLines or the cast throws.
            default: {
                chart.setSerLinesArray(index2, (CTChartLines) obj);
                break;
            }
        }
    }
}
