/*
 * Exposes index-based axis-id and series access on a CTSurface3DChartImpl as a Function of a boxed
 * index, with the operation chosen at construction.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurface3DChartImpl;

public final class Surface3DAxisMapper implements Function {
    public final CTSurface3DChartImpl chart;
    public final int which;

    public Surface3DAxisMapper(CTSurface3DChartImpl chart, int which) {
        this.which = which;
        this.chart = chart;
    }

    @Override
    public final Object apply(Object obj) {
        // 0 gets the axis id at the index, 1 inserts a new axis id there, 2 gets the series, and
        // any other value inserts a new series.
        switch (this.which) {
            case 0:
                return this.chart.getAxIdArray(((Integer) obj).intValue());
            case 1:
                return this.chart.insertNewAxId(((Integer) obj).intValue());
            case 2:
                return this.chart.getSerArray(((Integer) obj).intValue());
            default:
                return this.chart.insertNewSer(((Integer) obj).intValue());
        }
    }
}
