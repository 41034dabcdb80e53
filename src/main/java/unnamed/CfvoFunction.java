/*
 * Turns an Integer index into a cfvo element of the captured CTIconSetImpl: kind 0 fetches the
 * existing element there, any other kind inserts a new one there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIconSetImpl;

public final class CfvoFunction implements Function {
   public final int kind;
   public final CTIconSetImpl iconSet;

   public CfvoFunction(CTIconSetImpl iconSet, int kind) {
      this.kind = kind;
      this.iconSet = iconSet;
   }

   @Override
   public final Object apply(Object value) {
      int kind = this.kind;
      CTIconSetImpl iconSet = this.iconSet;
      // The argument must be a non-null Integer, otherwise the cast or the unboxing throws.
      int intValue = ((Integer)value).intValue();
      switch (kind) {
         case 0:
            return iconSet.getCfvoArray(intValue);
         default:
            return iconSet.insertNewCfvo(intValue);
      }
   }
}
