/*
 * Writes one value into an indexed slot of a smart-tag run. The selector, fixed at construction,
 * picks which of four child arrays is set, and accept supplies the position and the element.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSmartTagRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagRunImpl;

public final class SmartTagRunSetter implements BiConsumer {
   public final CTSmartTagRunImpl sourceObj;
   // selects which array setter accept() calls
   public final int field;

   public SmartTagRunSetter(CTSmartTagRunImpl sourceObj, int field) {
      this.field = field;
      this.sourceObj = sourceObj;
   }

   @Override
   public final void accept(Object index, Object value) {
      int field = this.field;
      CTSmartTagRunImpl sourceObj = this.sourceObj;
      // A null index throws NullPointerException on unboxing before any setter runs; each branch
      // casts the value to its array's element type.
      int position = (Integer)index;
      switch(field) {
         case 0:
            sourceObj.setRArray(position, (CTR)value);
            break;
         case 1:
            sourceObj.setCustomXmlMoveToRangeEndArray(position, (CTMarkup)value);
            break;
         case 2:
            sourceObj.setInsArray(position, (CTRunTrackChange)value);
            break;
         // Any selector other than 0, 1 or 2 sets a nested smart tag.
         default:
            sourceObj.setSmartTagArray(position, (CTSmartTagRun)value);
      }

   }
}
