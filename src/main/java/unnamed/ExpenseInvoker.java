/*
 * Binds one expense and its DAO, so a later invoke call, given the callback argument, runs either
 * the insert or the update helper for that expense and returns the helper's result.
 */
package unnamed;

import com.belletec.zhujienote.data.Expense;
import com.belletec.zhujienote.data.ExpenseDao_Impl;

public final class ExpenseInvoker implements UnaryFunction {
   public final ExpenseDao_Impl sourceObj;
   public final Expense expense;
   // selects which DAO operation invoke() runs
   public final int field;

   public ExpenseInvoker(ExpenseDao_Impl sourceObj, Expense expense, int field) {
      this.field = field;
      this.sourceObj = sourceObj;
      this.expense = expense;
   }

   @Override
   public final Object invoke(Object argument) {
      int field = this.field;
      Expense expense = this.expense;
      ExpenseDao_Impl sourceObj = this.sourceObj;
      // The cast happens before the switch, so a non-callback argument fails before any DAO call
      // is made.
      NullableCallback callback = (NullableCallback)argument;
      switch(field) {
         case 0:
            return ExpenseDao_Impl.insertExpenseRow(sourceObj, expense, callback);
         default:
            return ExpenseDao_Impl.runUpdateExpense(sourceObj, expense, callback);
      }
   }
}
