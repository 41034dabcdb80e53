/*
 * Exposes a numbering definition's level list as a function of an index. The kind fixed at
 * construction decides whether apply reads the level at that index or inserts a new one there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTAbstractNumImpl;

public final class AbstractNumLvlFunction implements Function {
   public final int kind;
   public final CTAbstractNumImpl target;

   public AbstractNumLvlFunction(CTAbstractNumImpl target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object apply(Object value) {
      int kind = this.kind;
      CTAbstractNumImpl target = this.target;
      int index = (Integer) value;
      // Kind 0 reads an existing level; every other kind inserts. The argument must be an Integer,
      // or the cast fails.
      switch (kind) {
         case 0:
            return target.getLvlArray(index);
         default:
            return target.insertNewLvl(index);
      }
   }
}
