package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.MulRKRecord;

/**
 * Returns the record's row, first column or last column for kinds 0 to 2; any other kind returns
 * the "rk" generic property of the record.
 */
public final class MulRKRecordAccessor implements Supplier {
   public final int kind;
   public final MulRKRecord record;

   public MulRKRecordAccessor(MulRKRecord record, int kind) {
      this.kind = kind;
      this.record = record;
   }

   @Override
   public final Object get() {
      switch(this.kind) {
      case 0:
         return this.record.getRow();
      case 1:
         return this.record.getFirstColumn();
      case 2:
         return this.record.getLastColumn();
      default:
         return this.record.getGenericProperties().get("rk").get();
      }
   }
}
