/*
 * Maps an Integer index to a pixel size on a fixed sheet. Kind 0 gives the sheet's column width as
 * a Float, and any other kind gives the ImageUtils row height for that index as a Double.
 */
package unnamed;

import java.util.function.Function;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.ImageUtils;

public final class SheetColumnFunction implements Function {
   // 0: column width in pixels, 1 and other: ImageUtils helpers
   public final int kind;
   public final Sheet sheet;

   public SheetColumnFunction(Sheet sheet, int kind) {
      this.kind = kind;
      this.sheet = sheet;
   }

   @Override
   public final Object apply(Object column) {
      Object result;
      switch(this.kind) {
      case 0:
         result = this.sheet.getColumnWidthInPixels((Integer)column);
         break;
      case 1:
         result = ImageUtils.getRowHeightInPixels(this.sheet, (Integer)column);
         break;
      // Kind 1 and the default run the same call, so their results never differ.
      default:
         result = ImageUtils.getRowHeightInPixels(this.sheet, (Integer)column);
      }

      return result;
   }
}
