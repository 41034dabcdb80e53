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
    * Mode 0 applies first.andThen(second), any other mode first.compose(second); both get first,
    * second and the operand in that order.
    */
   @Override
   public final int applyAsInt(int operand) throws Throwable {
      switch(this.mode) {
      case 0:
         return this.first.andThen(this.second).applyAsInt(operand);
      default:
         return this.first.compose(this.second).applyAsInt(operand);
      }
   }
}
