/*
 * Consumer that deletes one child, by index, from an XML schema attribute group. It takes the
 * index as the consumed Integer; mode 0 removes an attribute-group entry and any other mode
 * removes an attribute.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.AttributeGroupImpl;

public final class AttributeGroupRemover implements Consumer {
    public final int switching_field;
    public final AttributeGroupImpl group;

    public AttributeGroupRemover(AttributeGroupImpl impl, int mode) {
        this.switching_field = mode;
        this.group = impl;
    }

    @Override
    public final void accept(Object obj) {
        int mode = this.switching_field;
        AttributeGroupImpl impl = this.group;
        // The argument must be a non-null Integer: null fails on unboxing and any other type fails
        // the cast.
        int intValue = ((Integer) obj).intValue();
        switch (mode) {
            case 0:
                impl.removeAttributeGroup(intValue);
                return;
            default:
                impl.removeAttribute(intValue);
                return;
        }
    }
}
