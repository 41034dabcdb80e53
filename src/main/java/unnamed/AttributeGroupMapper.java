/*
 * Maps a boxed index to an attribute-group or attribute element of a schema object. The kind
 * chosen at construction decides whether the element already at that index is fetched or a new one
 * is inserted there.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.AttributeGroupImpl;

public final class AttributeGroupMapper implements Function {
    public final int kind;
    public final AttributeGroupImpl impl;

    public AttributeGroupMapper(AttributeGroupImpl impl, int kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Kinds 0 and 2 read existing entries and kind 1 inserts a group. Kind 3, and any value
        // above 3 or below 0, inserts an attribute.
        switch (this.kind) {
            case 0:
                return this.impl.getAttributeGroupArray(((Integer) obj).intValue());
            case 1:
                return this.impl.insertNewAttributeGroup(((Integer) obj).intValue());
            case 2:
                return this.impl.getAttributeArray(((Integer) obj).intValue());
            default:
                return this.impl.insertNewAttribute(((Integer) obj).intValue());
        }
    }
}
