/*
 * Supplies a count from a masters element. Kind 0 gives sizeOfMasterArray, any other kind gives
 * sizeOfMasterShortcutArray, and the int is boxed to an Integer on return.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.MastersTypeImpl;

import java.util.function.Supplier;

public final class MastersSizeSupplier implements Supplier {
   public final int kind;
   public final MastersTypeImpl masters;

   public MastersSizeSupplier(MastersTypeImpl masters, int kind) {
      this.kind = kind;
      this.masters = masters;
   }

   @Override
   public final Object get() {
      int kind = this.kind;
      MastersTypeImpl masters = this.masters;
      int size;
      switch(kind) {
      case 0:
         size = masters.sizeOfMasterArray();
         break;
      default:
         size = masters.sizeOfMasterShortcutArray();
      }

      return size;
   }
}
