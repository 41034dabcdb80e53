package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherBlipRecord;

public final class BlipPictureSupplier implements Supplier {
   public final EscherBlipRecord sourceObj;
   // selects which value get() returns
   public final int field;

   public BlipPictureSupplier(EscherBlipRecord sourceObj, int field) {
      this.field = field;
      this.sourceObj = sourceObj;
   }

   @Override
   public final Object get() {
      int field = this.field;
      EscherBlipRecord sourceObj = this.sourceObj;
      switch(field) {
         case 0:
            return sourceObj.getGenericProperties().get("base").get();
         // Any field other than 0 returns the raw picture data. Only field 0 goes through the
         // "base" generic property.
         default:
            return sourceObj.getPicturedata();
      }
   }
}
