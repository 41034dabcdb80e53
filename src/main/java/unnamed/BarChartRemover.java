/*
 * Wraps a bar chart as a Consumer of an Integer index, removing the element at that index from the
 * array the selector picks.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarChartImpl;

public final class BarChartRemover implements Consumer {
    public final int selector;
    public final CTBarChartImpl chart;

    public BarChartRemover(CTBarChartImpl barChartImpl, int selector) {
        this.selector = selector;
        this.chart = barChartImpl;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Selector 0 removes a series, 1 an axis id, and any other value a series-lines element. A
        // non-Integer argument throws ClassCastException.
        switch (this.selector) {
            case 0:
                this.chart.removeSer(((Integer) obj).intValue());
                return;
            case 1:
                this.chart.removeAxId(((Integer) obj).intValue());
                return;
            default:
                this.chart.removeSerLines(((Integer) obj).intValue());
                return;
        }
    }
}
