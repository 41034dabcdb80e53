/*
 * Wraps one of two indexed setters of a 3D line chart as a BiConsumer, chosen by kind at
 * construction.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTLineSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLine3DChartImpl;

public final class Line3DChartArraySetter implements BiConsumer {
   public final int kind;
   public final CTLine3DChartImpl chart;

   public Line3DChartArraySetter(CTLine3DChartImpl chart, int kind) {
      this.kind = kind;
      this.chart = chart;
   }

   @Override
   public final void accept(Object arrayIndex, Object value) {
      switch(this.kind) {
      case 0:
         this.chart.setAxIdArray(((Integer)arrayIndex).intValue(), (CTUnsignedInt)value);
         return;
      default:
         this.chart.setSerArray(((Integer)arrayIndex).intValue(), (CTLineSer)value);
      }
   }
}
