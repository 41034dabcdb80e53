/*
 * Adapts one 3D area chart bean to a Function over an Integer index; the kind fixed at
 * construction picks whether apply reads an axis id, inserts a new axis id, reads a series, or
 * inserts a new series at that index.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTArea3DChartImpl;

public final class Area3DChartAccessor implements Function {
    public final int kind;
    public final CTArea3DChartImpl chart;

    public Area3DChartAccessor(CTArea3DChartImpl chart, int kind) {
        this.kind = kind;
        this.chart = chart;
    }

    @Override
    public final Object apply(Object index) {
        int kind = this.kind;
        CTArea3DChartImpl chart = this.chart;
        // The argument must be an Integer: a null fails on unboxing and any other type throws
        // ClassCastException.
        int index2 = (Integer) index;
        switch (kind) {
            case (0): {
                return chart.getAxIdArray(index2);
            }
            case (1): {
                return chart.insertNewAxId(index2);
            }
            case (2): {
                return chart.getSerArray(index2);
            }
            default: {
                return chart.insertNewSer(index2);
            }
        }
    }
}
