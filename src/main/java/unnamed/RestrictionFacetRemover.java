/*
 * Removes one facet entry, chosen by index, from a schema restriction, with kind choosing the
 * facet list: 0 pattern, 1 totalDigits, 2 length, 3 fractionDigits, 4 minInclusive, 5 maxLength, 6
 * whiteSpace, 7 minExclusive, 8 enumeration, 9 maxExclusive, 10 minLength, and every other kind
 * maxInclusive.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionDocumentImpl;

public final class RestrictionFacetRemover implements Consumer {
   public final int kind;
   public final RestrictionDocumentImpl.RestrictionImpl restriction;

   public RestrictionFacetRemover(RestrictionDocumentImpl.RestrictionImpl restriction, int kind) {
      this.kind = kind;
      this.restriction = restriction;
   }

   @Override
   public final void accept(Object value) {
      int kind = this.kind;
      RestrictionDocumentImpl.RestrictionImpl restriction = this.restriction;
      // The argument must be an Integer. For example, kind 8 with value 2 calls
      // removeEnumeration(2), while a null value fails on unboxing before anything is removed.
      int index = (Integer) value;
      switch(kind) {
      case 0:
         restriction.removePattern(index);
         return;
      case 1:
         restriction.removeTotalDigits(index);
         return;
      case 2:
         restriction.removeLength(index);
         return;
      case 3:
         restriction.removeFractionDigits(index);
         return;
      case 4:
         restriction.removeMinInclusive(index);
         return;
      case 5:
         restriction.removeMaxLength(index);
         return;
      case 6:
         restriction.removeWhiteSpace(index);
         return;
      case 7:
         restriction.removeMinExclusive(index);
         return;
      case 8:
         restriction.removeEnumeration(index);
         return;
      case 9:
         restriction.removeMaxExclusive(index);
         return;
      case 10:
         restriction.removeMinLength(index);
         return;
      // Every kind outside 0 to 10, negative ones included, lands here.
      default:
         restriction.removeMaxInclusive(index);
      }
   }
}
