/*
 * Wraps a schema extension type as a function of an Integer index. The kind fixed at construction
 * selects whether an attribute group or an attribute is read or inserted at that position.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.ExtensionTypeImpl;

public final class ExtensionTypeFunction implements Function {
   public final int kind;
   public final ExtensionTypeImpl target;

   public ExtensionTypeFunction(ExtensionTypeImpl target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object apply(Object value) {
      int kind = this.kind;
      ExtensionTypeImpl target = this.target;
      int index = (Integer) value;
      // Kinds 0 and 2 read. Kind 1 inserts an attribute group, and 3 or any other value inserts an
      // attribute.
      switch (kind) {
         case 0:
            return target.getAttributeGroupArray(index);
         case 1:
            return target.insertNewAttributeGroup(index);
         case 2:
            return target.getAttributeArray(index);
         default:
            return target.insertNewAttribute(index);
      }
   }
}
