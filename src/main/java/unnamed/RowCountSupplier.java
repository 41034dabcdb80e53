/*
 * Supplies a count from a Visio row as a boxed Integer. Kind 0 gives the number of triggers, and
 * any other kind gives the number of cells.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.RowTypeImpl;

import java.util.function.Supplier;

public final class RowCountSupplier implements Supplier {
   public final int kind;
   public final RowTypeImpl row;

   public RowCountSupplier(RowTypeImpl row, int kind) {
      this.kind = kind;
      this.row = row;
   }

   @Override
   public final Object get() {
      switch(this.kind) {
      case 0:
         return this.row.sizeOfTriggerArray();
      default:
         return this.row.sizeOfCellArray();
      }
   }
}
