/*
 * Function over a CTRadarChartImpl taking an Integer index: modes 0 and 1 read or insert an axId
 * entry, mode 2 reads a series, and any other mode inserts a new series at that index.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarChartImpl;

public final class RadarChartAccessor implements Function{
    public final CTRadarChartImpl target;
    public final int mode;

    public RadarChartAccessor(CTRadarChartImpl radarChart, int mode) {
        this.mode = mode;
        this.target = radarChart;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return this.target.getAxIdArray(((Integer) obj).intValue());
            case 1:
                return this.target.insertNewAxId(((Integer) obj).intValue());
            case 2:
                return this.target.getSerArray(((Integer) obj).intValue());
            default:
                return this.target.insertNewSer(((Integer) obj).intValue());
        }
    }
}
