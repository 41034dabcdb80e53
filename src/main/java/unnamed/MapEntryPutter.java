package unnamed;

import java.util.HashMap;
import java.util.function.BiConsumer;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * Puts each key and value into the held map, as the lambdas of SignatureInfo.writeDocument and
 * XSSFCreationHelper.createFormulaEvaluator do. Kind 0 needs String values and maps the value to
 * the key; every other kind needs Workbook values and maps the key to the workbook's evaluator.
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
         this.map.put((String)value, (String)key);
         return;
      default:
         this.map.put((String)key, ((Workbook)value).getCreationHelper().createFormulaEvaluator());
      }
   }
}
