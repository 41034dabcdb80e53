/*
 * Exposes a guide list as a Function that takes an Integer index. Kind 0 returns the guide at that
 * index through getGdArray, and any other kind returns the result of insertNewGd at that index.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTGeomGuideListImpl;

public final class GuideListFunction implements Function {
   public final int kind;
   public final CTGeomGuideListImpl guideList;

   public GuideListFunction(CTGeomGuideListImpl guideList, int kind) {
      this.kind = kind;
      this.guideList = guideList;
   }

   @Override
   public final Object apply(Object value) {
      int kind = this.kind;
      CTGeomGuideListImpl guideList = this.guideList;
      // A null argument fails here on unboxing, before the list is touched.
      int index = (Integer) value;
      Object result;
      switch(kind) {
      case 0:
         result = guideList.getGdArray(index);
         break;
      default:
         result = guideList.insertNewGd(index);
      }

      return result;
   }
}
