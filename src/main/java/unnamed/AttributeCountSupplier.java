/*
 * Reports, as a boxed Integer, how many attribute-group references (kind 0) or plain attribute
 * declarations (any other kind) an XML Schema extension element holds. Each get() reads the count
 * afresh from the element, so it reflects later edits.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.ExtensionTypeImpl;

public final class AttributeCountSupplier implements Supplier {
    public final int kind;
    public final ExtensionTypeImpl attributes;

    public AttributeCountSupplier(ExtensionTypeImpl extensionType, int i) {
        this.kind = i;
        this.attributes = extensionType;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int i = this.kind;
        ExtensionTypeImpl obj = this.attributes;
        switch (i) {
            case 0:
                return Integer.valueOf(obj.sizeOfAttributeGroupArray());
            default:
                return Integer.valueOf(obj.sizeOfAttributeArray());
        }
    }
}
