/*
 * Wraps an area 3D chart as a BiConsumer that takes an Integer index and a value. It writes that
 * value into one of the chart's indexed arrays, chosen by the selector given at construction.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTAreaSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTArea3DChartImpl;

public final class Area3DChartSetter implements BiConsumer {
    public final int selector;
    public final CTArea3DChartImpl chart;

    public Area3DChartSetter(CTArea3DChartImpl area3DChartImpl, int selector) {
        this.selector = selector;
        this.chart = area3DChartImpl;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        // Selector 0 sets the axis id at the index, and any other selector sets the series there.
        // The first argument must be an Integer and the second must match the chosen array, or a
        // cast throws ClassCastException.
        switch (this.selector) {
            case 0:
                this.chart.setAxIdArray(((Integer) obj).intValue(), (CTUnsignedInt) obj2);
                return;
            default:
                this.chart.setSerArray(((Integer) obj).intValue(), (CTAreaSer) obj2);
                return;
        }
    }
}
