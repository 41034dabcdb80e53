package unnamed;

import java.util.HashMap;
import java.util.function.BiConsumer;

import org.apache.poi.poifs.crypt.dsig.SignatureInfo;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFCreationHelper;

/**
 * Hands each key and value, together with the held map, to a static helper. Kind 0 needs String
 * values, and every other kind needs Workbook values.
 */
public final class MapEntryPutter implements BiConsumer {
   // 0: string values for SignatureInfo, otherwise workbooks for XSSFCreationHelper
   public final int kind;
   public final HashMap map;

   public MapEntryPutter(HashMap map, int kind) {
      this.kind = kind;
      this.map = map;
   }

   @Override
   public final void accept(Object key, Object value) {
      switch(this.kind) {
      case 0:
         SignatureInfo.b(this.map, (String)key, (String)value);
         return;
      default:
         XSSFCreationHelper.a(this.map, (String)key, (Workbook)value);
      }
   }
}
