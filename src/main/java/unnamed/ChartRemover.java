/*
 * Consumer that removes one indexed child from a 3D bar chart element: mode 0 removes an axis id,
 * any other mode removes a series. The index must be an Integer.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBar3DChartImpl;

public final class ChartRemover implements Consumer {
   public final int mode;
   public final CTBar3DChartImpl target;

   public ChartRemover(CTBar3DChartImpl target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void accept(Object index) {
      switch(this.mode) {
      case 0:
         this.target.removeAxId((Integer)index);
         return;
      default:
         this.target.removeSer((Integer)index);
      }
   }
}
