package unnamed;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

public final class IntOperatorCombiner implements FailableIntUnaryOperator {
   public final FailableIntUnaryOperator second;
   public final FailableIntUnaryOperator first;
   public final int mode;

   public IntOperatorCombiner(FailableIntUnaryOperator first, FailableIntUnaryOperator second, int mode) {
      this.mode = mode;
      this.first = first;
      this.second = second;
   }

   /**
    * Mode 0 calls the static helper a, any other mode b; both get first, second and the operand in
    * that order.
    */
   @Override
   public final int applyAsInt(int operand) {
      switch(this.mode) {
      case 0:
         return FailableIntUnaryOperator.a(this.first, this.second, operand);
      default:
         return FailableIntUnaryOperator.b(this.first, this.second, operand);
      }
   }
}
