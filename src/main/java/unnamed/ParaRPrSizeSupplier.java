/*
 * Counts, each time get is called, the child elements of one kind in a CTParaRPrImpl and returns
 * the count boxed as an Integer. The kind fixed at construction picks which array is counted.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrImpl;

public final class ParaRPrSizeSupplier implements Supplier {
   // selects which element array is counted
   public final int kind;
   public final CTParaRPrImpl properties;

   public ParaRPrSizeSupplier(CTParaRPrImpl properties, int kind) {
      this.kind = kind;
      this.properties = properties;
   }

   @Override
   public final Object get() {
      int size;
      switch(this.kind) {
      case 0:
         size = this.properties.sizeOfStrikeArray();
         break;
      case 1:
         size = this.properties.sizeOfRFontsArray();
         break;
      case 2:
         size = this.properties.sizeOfSpacingArray();
         break;
      case 3:
         size = this.properties.sizeOfVanishArray();
         break;
      case 4:
         size = this.properties.sizeOfVertAlignArray();
         break;
      case 5:
         size = this.properties.sizeOfSnapToGridArray();
         break;
      case 6:
         size = this.properties.sizeOfSpecVanishArray();
         break;
      case 7:
         size = this.properties.sizeOfShdArray();
         break;
      // Kinds 0 to 7 each name one array, e.g. kind 3 counts vanish elements above. Kind 8 and
      // every other value, negative ones included, fall here and count em elements.
      default:
         size = this.properties.sizeOfEmArray();
      }

      return size;
   }
}
