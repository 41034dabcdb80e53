/*
 * Wraps a 3D bar chart element as a function of an Integer index. The kind fixed at construction
 * picks one of four list operations on its axis ids or its series.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBar3DChartImpl;

public final class Bar3DChartFunction implements Function {
   public final int kind;
   public final CTBar3DChartImpl target;

   public Bar3DChartFunction(CTBar3DChartImpl target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object apply(Object value) {
      int kind = this.kind;
      CTBar3DChartImpl target = this.target;
      int index = (Integer) value;
      // Kinds 0 and 2 read existing entries. Kind 1 inserts an axis id, and 3 or any other value
      // inserts a series.
      switch (kind) {
         case 0:
            return target.getAxIdArray(index);
         case 1:
            return target.insertNewAxId(index);
         case 2:
            return target.getSerArray(index);
         default:
            return target.insertNewSer(index);
      }
   }
}
