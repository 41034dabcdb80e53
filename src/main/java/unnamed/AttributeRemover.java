/*
 * Consumer that removes one entry, by index, from an XML schema extension type: mode 0 removes an
 * attribute group, any other mode removes an attribute. The index must be an Integer.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.ExtensionTypeImpl;

public final class AttributeRemover implements Consumer {
   public final int mode;
   public final ExtensionTypeImpl target;

   public AttributeRemover(ExtensionTypeImpl target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void accept(Object index) {
      switch(this.mode) {
      case 0:
         this.target.removeAttributeGroup((Integer)index);
         return;
      default:
         this.target.removeAttribute((Integer)index);
      }
   }
}
