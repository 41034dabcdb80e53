/*
 * Adapts an XML Schema restriction to a BiConsumer that replaces the item at a given index in one
 * of its facet or attribute arrays, the array being fixed by the selector passed at construction.
 * The key must be a non-null Integer, and the value is cast to the array's element type before the
 * setter runs, so a wrong type throws ClassCastException without writing.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.Attribute;
import org.apache.xmlbeans.impl.xb.xsdschema.AttributeGroupRef;
import org.apache.xmlbeans.impl.xb.xsdschema.Facet;
import org.apache.xmlbeans.impl.xb.xsdschema.NoFixedFacet;
import org.apache.xmlbeans.impl.xb.xsdschema.NumFacet;
import org.apache.xmlbeans.impl.xb.xsdschema.PatternDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.TotalDigitsDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.WhiteSpaceDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class RestrictionSetter implements BiConsumer {
    public final int selector;
    public final RestrictionTypeImpl restriction;

    public RestrictionSetter(RestrictionTypeImpl impl, int selector) {
        this.selector = selector;
        this.restriction = impl;
    }

    @Override
    public final void accept(Object key, Object value) {
        int selector = this.selector;
        RestrictionTypeImpl restriction = this.restriction;
        int index = (Integer)key;
        // Facet-typed arrays are 1 minExclusive, 5 maxInclusive, 8 minInclusive and 11
        // maxExclusive; NumFacet ones are 3 maxLength, 7 length, 9 fractionDigits and 10
        // minLength; 0 enumeration, 2 whiteSpace, 4 attribute group refs, 6 pattern and 12
        // totalDigits take their own types, and any other value, negatives included, sets
        // attributes.
        switch (selector) {
            default: {
                restriction.setAttributeArray(index, (Attribute)value);
                return;
            }
            case 12: {
                restriction.setTotalDigitsArray(index, (TotalDigitsDocument.TotalDigits)value);
                return;
            }
            case 11: {
                restriction.setMaxExclusiveArray(index, (Facet)value);
                return;
            }
            case 10: {
                restriction.setMinLengthArray(index, (NumFacet)value);
                return;
            }
            case 9: {
                restriction.setFractionDigitsArray(index, (NumFacet)value);
                return;
            }
            // For example, selector 8 with key 2 and a Facet replaces the third minInclusive
            // entry.
            case 8: {
                restriction.setMinInclusiveArray(index, (Facet)value);
                return;
            }
            case 7: {
                restriction.setLengthArray(index, (NumFacet)value);
                return;
            }
            case 6: {
                restriction.setPatternArray(index, (PatternDocument.Pattern)value);
                return;
            }
            case 5: {
                restriction.setMaxInclusiveArray(index, (Facet)value);
                return;
            }
            case 4: {
                restriction.setAttributeGroupArray(index, (AttributeGroupRef)value);
                return;
            }
            case 3: {
                restriction.setMaxLengthArray(index, (NumFacet)value);
                return;
            }
            case 2: {
                restriction.setWhiteSpaceArray(index, (WhiteSpaceDocument.WhiteSpace)value);
                return;
            }
            case 1: {
                restriction.setMinExclusiveArray(index, (Facet)value);
                return;
            }
            // Selector 0 drops out of the switch to the enumeration setter below.
            case 0: 
        }
        restriction.setEnumerationArray(index, (NoFixedFacet)value);
    }
}
