/*
 * Adapts one CTSurfaceChartImpl to a Function of an Integer index, with kind choosing the call.
 * Kind 0 reads an axis id, 1 inserts a new one, 2 reads a series, and any other kind inserts a new
 * series at that index.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurfaceChartImpl;

public final class CtSurfaceChartGetter implements Function {
    public final int kind;
    public final CTSurfaceChartImpl param;

    public CtSurfaceChartGetter(CTSurfaceChartImpl cTSurfaceChartImpl, int n) {
        this.kind = n;
        this.param = cTSurfaceChartImpl;
    }

    @Override
    public final Object apply(Object object) {
        int n = (Integer) object;
        CTSurfaceChartImpl cTSurfaceChartImpl = this.param;
        switch (this.kind) {
            case 0: {
                return cTSurfaceChartImpl.getAxIdArray(n);
            }
            case 1: {
                return cTSurfaceChartImpl.insertNewAxId(n);
            }
            case 2: {
                return cTSurfaceChartImpl.getSerArray(n);
            }
        }
        return cTSurfaceChartImpl.insertNewSer(n);
    }
}
