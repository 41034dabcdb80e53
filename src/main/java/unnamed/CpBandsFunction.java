/*
 * Binds a target and a fixed int index so that one further argument completes a static call chosen
 * by kind. Kinds 0 to 4 treat target as CpBands and cast the argument to Long, Integer, String,
 * Float and Double in that order. Every other kind treats target as a Class and calls
 * MethodUtils.i.
 */
package unnamed;

import java.util.function.Function;

import org.apache.commons.compress.harmony.unpack200.CpBands;
import org.apache.commons.lang3.reflect.MethodUtils;

public final class CpBandsFunction implements Function {
   public final int kind;
   public final Object target;
   public final int index;

   public CpBandsFunction(Object target, int index, int kind) {
      this.kind = kind;
      this.target = target;
      this.index = index;
   }

   @Override
   public final Object apply(Object value) {
      int kind = this.kind;
      int index = this.index;
      Object target = this.target;
      // The argument's runtime type must match the kind, or the cast throws ClassCastException.
      switch (kind) {
         case 0:
            return CpBands.s((CpBands)target, index, (Long)value);
         case 1:
            return CpBands.v((CpBands)target, index, (Integer)value);
         case 2:
            return CpBands.n((CpBands)target, index, (String)value);
         case 3:
            return CpBands.o((CpBands)target, index, (Float)value);
         case 4:
            return CpBands.u((CpBands)target, index, (Double)value);
         default:
            return MethodUtils.i((Class)target, index, (Integer)value);
      }
   }
}
