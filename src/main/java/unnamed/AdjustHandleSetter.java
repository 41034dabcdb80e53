/*
 * Adapts a two-argument callback into writes on an adjust-handle list. The mode chosen at
 * construction decides whether each (index, handle) pair replaces the polar handle or the XY
 * handle at that index.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTPolarAdjustHandle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTXYAdjustHandle;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTAdjustHandleListImpl;

public final class AdjustHandleSetter implements BiConsumer {
   public final int mode;
   public final CTAdjustHandleListImpl target;

   public AdjustHandleSetter(CTAdjustHandleListImpl target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void accept(Object index, Object handle) {
      switch(this.mode) {
      case 0:
         this.target.setAhPolarArray((Integer)index, (CTPolarAdjustHandle)handle);
         return;
      // Any mode other than 0 lands here, so the handle must be an XY handle or the cast throws.
      default:
         this.target.setAhXYArray((Integer)index, (CTXYAdjustHandle)handle);
      }
   }
}
