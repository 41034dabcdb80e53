/*
 * Turns an index into a child element of a plot area, with kind fixing both which chart or axis
 * element type is meant and whether an existing one is read or a new one is inserted. The plot
 * area is held for the object's lifetime, so each apply call works on the same XML.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPlotAreaImpl;

public final class PlotAreaChartGetter implements Function {
    /**
     * Read once per apply; values 0 to 28 each name a call, and every other value reads a bar
     * chart.
     */
    public final int kind;
    public final CTPlotAreaImpl chart;

    public PlotAreaChartGetter(CTPlotAreaImpl chart, int kind) {
        this.kind = kind;
        this.chart = chart;
    }

    @Override
    public final Object apply(Object obj) {
        // obj must be an Integer: a null throws NullPointerException on unboxing and any other
        // type ClassCastException. Getters return the element at that index in its list; insertNew
        // calls create one at that position and return it. Example: kind 7 with obj 2 calls
        // getCatAxArray(2) and returns the third category axis.
        return switch (kind) {
            case 0 -> chart.getBubbleChartArray(((Integer) obj).intValue());
            case 1 -> chart.getStockChartArray(((Integer) obj).intValue());
            case 2 -> chart.insertNewStockChart(((Integer) obj).intValue());
            case 3 -> chart.getBar3DChartArray(((Integer) obj).intValue());
            case 4 -> chart.insertNewBar3DChart(((Integer) obj).intValue());
            case 5 -> chart.getValAxArray(((Integer) obj).intValue());
            case 6 -> chart.insertNewValAx(((Integer) obj).intValue());
            case 7 -> chart.getCatAxArray(((Integer) obj).intValue());
            case 8 -> chart.insertNewCatAx(((Integer) obj).intValue());
            case 9 -> chart.insertNewBubbleChart(((Integer) obj).intValue());
            case 10 -> chart.getSurfaceChartArray(((Integer) obj).intValue());
            case 11 -> chart.insertNewSurfaceChart(((Integer) obj).intValue());
            case 12 -> chart.getRadarChartArray(((Integer) obj).intValue());
            case 13 -> chart.insertNewRadarChart(((Integer) obj).intValue());
            case 14 -> chart.getLineChartArray(((Integer) obj).intValue());
            case 15 -> chart.insertNewLineChart(((Integer) obj).intValue());
            case 16 -> chart.getPie3DChartArray(((Integer) obj).intValue());
            case 17 -> chart.insertNewPie3DChart(((Integer) obj).intValue());
            case 18 -> chart.getDateAxArray(((Integer) obj).intValue());
            case 19 -> chart.insertNewDateAx(((Integer) obj).intValue());
            case 20 -> chart.getLine3DChartArray(((Integer) obj).intValue());
            case 21 -> chart.insertNewLine3DChart(((Integer) obj).intValue());
            case 22 -> chart.getDoughnutChartArray(((Integer) obj).intValue());
            case 23 -> chart.getSurface3DChartArray(((Integer) obj).intValue());
            case 24 -> chart.insertNewSurface3DChart(((Integer) obj).intValue());
            case 25 -> chart.getScatterChartArray(((Integer) obj).intValue());
            case 26 -> chart.insertNewScatterChart(((Integer) obj).intValue());
            case 27 -> chart.getOfPieChartArray(((Integer) obj).intValue());
            case 28 -> chart.insertNewOfPieChart(((Integer) obj).intValue());
            default -> chart.getBarChartArray(((Integer) obj).intValue());
        };
    }
}
