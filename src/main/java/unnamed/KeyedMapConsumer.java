/*
 * Fixes a target map and a contract key, so each consumed item is passed with both to one of two
 * static binding-config helpers, chosen by the selector.
 */
package unnamed;

import java.util.Map;
import java.util.function.Consumer;

import org.apache.xmlbeans.impl.config.BindingConfigImpl;

public final class KeyedMapConsumer implements Consumer {
   public final String contractKey;
   public final Map targetMap;
   // selects which binding-config operation accept() calls
   public final int field;

   public KeyedMapConsumer(Map targetMap, String contractKey, int field) {
      this.field = field;
      this.targetMap = targetMap;
      this.contractKey = contractKey;
   }

   @Override
   public final void accept(Object item) {
      int field = this.field;
      String contractKey = this.contractKey;
      Map targetMap = this.targetMap;
      switch(field) {
         case 0:
            BindingConfigImpl.e(targetMap, contractKey, item);
            break;
         // Every selector other than 0, negatives included, uses this helper.
         default:
            BindingConfigImpl.d(targetMap, contractKey, item);
      }

   }
}
