/*
 * Counts the children of one schema annotation each time get is called, so later additions or
 * removals show up in the next result; kind picks which child list is counted, and the int comes
 * back boxed as an Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.AnnotationDocumentImpl;

public final class AnnotationSizeSupplier implements Supplier {
   // 0: documentation elements, otherwise appinfo elements
   public final int kind;
   public final AnnotationDocumentImpl.AnnotationImpl annotation;

   public AnnotationSizeSupplier(AnnotationDocumentImpl.AnnotationImpl annotation, int kind) {
      this.kind = kind;
      this.annotation = annotation;
   }

   @Override
   public final Object get() {
      int size;
      switch(this.kind) {
      case 0:
         size = this.annotation.sizeOfDocumentationArray();
         break;
      default:
         size = this.annotation.sizeOfAppinfoArray();
      }

      return size;
   }
}
