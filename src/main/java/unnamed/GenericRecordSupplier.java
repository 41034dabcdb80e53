/*
 * Formats bits on demand. Each get() hands the wrapped supplier, the ints array and the names
 * array to GenericRecordUtil, then evaluates the returned supplier at once. The text is therefore
 * recomputed on every call rather than cached.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.util.GenericRecordUtil;

public final class GenericRecordSupplier implements Supplier {
   public final int kind;
   public final Supplier supplier;
   public final int[] ints;
   public final String[] names;

   public GenericRecordSupplier(Supplier supplier, int[] ints, String[] names, int kind) {
      this.kind = kind;
      this.supplier = supplier;
      this.ints = ints;
      this.names = names;
   }

   @Override
   public final Object get() {
      // Kinds 0 and 1 take identical paths through getBitsAsString, and any other kind uses
      // getEnumBitsAsString instead.
      switch (kind) {
         case 0: {
            int[] ints = this.ints;
            String[] names = this.names;
            return GenericRecordUtil.getBitsAsString(supplier, ints, names).get();
         }
         case 1: {
            int[] ints = this.ints;
            String[] names = this.names;
            return GenericRecordUtil.getBitsAsString(supplier, ints, names).get();
         }
         default: {
            int[] ints = this.ints;
            String[] names = this.names;
            return GenericRecordUtil.getEnumBitsAsString(supplier, ints, names).get();
         }
      }
   }
}
