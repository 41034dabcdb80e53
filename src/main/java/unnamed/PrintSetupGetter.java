/*
 * Supplier that reads one field of a print setup record, chosen by mode. Modes 0 to 9 select paper
 * size, footer margin, copies, scale, page start, fit width, fit height, options, then horizontal
 * and vertical resolution. Each value comes back boxed.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.PrintSetupRecord;

public final class PrintSetupGetter implements Supplier {
   public final int mode;
   public final PrintSetupRecord record;

   public PrintSetupGetter(PrintSetupRecord record, int mode) {
      this.mode = mode;
      this.record = record;
   }

   @Override
   public final Object get() {
      switch(this.mode) {
      case 0:
         return this.record.getPaperSize();
      case 1:
         return this.record.getFooterMargin();
      case 2:
         return this.record.getCopies();
      case 3:
         return this.record.getScale();
      case 4:
         return this.record.getPageStart();
      case 5:
         return this.record.getFitWidth();
      case 6:
         return this.record.getFitHeight();
      case 7:
         return this.record.getOptions();
      case 8:
         return this.record.getHResolution();
      case 9:
         return this.record.getVResolution();
      // Every other mode, negative ones included, returns the header margin.
      default:
         return this.record.getHeaderMargin();
      }
   }
}
