/*
 * Consumer that removes one child of a surface chart element by index, taking the index as the
 * consumed Integer: mode 0 removes an axis id and any other mode removes a series.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurfaceChartImpl;

public final class SurfaceChartRemover implements Consumer {
    public final int switching_field;
    public final CTSurfaceChartImpl chart;

    public SurfaceChartRemover(CTSurfaceChartImpl impl, int mode) {
        this.switching_field = mode;
        this.chart = impl;
    }

    @Override
    public final void accept(Object obj) {
        int mode = this.switching_field;
        CTSurfaceChartImpl impl = this.chart;
        // A null argument fails when unboxed below, and any non-Integer fails this cast.
        Integer num = (Integer) obj;
        switch (mode) {
            case 0:
                impl.removeAxId(num.intValue());
                return;
            default:
                impl.removeSer(num.intValue());
                return;
        }
    }
}
