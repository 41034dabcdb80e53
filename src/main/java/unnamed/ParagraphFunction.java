/*
 * Maps an integer position to a paragraph of one text body, either reading the paragraph already
 * there or inserting a new one at that position.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextBodyImpl;

public final class ParagraphFunction implements Function {
   public final CTTextBodyImpl sourceObj;
   // selects between reading and inserting a paragraph
   public final int field;

   public ParagraphFunction(CTTextBodyImpl sourceObj, int field) {
      this.field = field;
      this.sourceObj = sourceObj;
   }

   @Override
   public final Object apply(Object index) {
      int field = this.field;
      CTTextBodyImpl sourceObj = this.sourceObj;
      // Unboxing a null index throws NullPointerException, and no range check is done on the
      // position here.
      int position = (Integer)index;
      switch(field) {
         case 0:
            return sourceObj.getPArray(position);
         default:
            return sourceObj.insertNewP(position);
      }
   }
}
