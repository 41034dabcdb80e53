/*
 * Adapts a ComplexTypeImpl array setter to a BiConsumer of index and value. Mode 0 replaces an
 * attribute-group reference at the index, and every other mode replaces an attribute.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.Attribute;
import org.apache.xmlbeans.impl.xb.xsdschema.AttributeGroupRef;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ComplexTypeImpl;

public final class ComplexTypeSetter implements BiConsumer {
    public final int mode;
    public final ComplexTypeImpl complexType;

    public ComplexTypeSetter(ComplexTypeImpl complexTypeImpl, int i) {
        this.mode = i;
        this.complexType = complexTypeImpl;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        int i = this.mode;
        ComplexTypeImpl complexTypeImpl = this.complexType;
        // The index must be an Integer and obj2 must match the mode's element type, or the casts
        // throw before the setter runs.
        int index = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                complexTypeImpl.setAttributeGroupArray(index, (AttributeGroupRef) obj2);
                break;
            default:
                complexTypeImpl.setAttributeArray(index, (Attribute) obj2);
                break;
        }
    }
}
