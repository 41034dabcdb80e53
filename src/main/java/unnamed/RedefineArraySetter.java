/*
 * A BiConsumer that replaces, by index, one child of an XML Schema redefine element. Kind 0
 * targets attribute groups, 1 complex types, 2 annotations, 3 groups, and any other value simple
 * types. The first argument must be a boxed Integer index, and the second an object of the type
 * the kind expects, or the cast throws ClassCastException.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.AnnotationDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.NamedAttributeGroup;
import org.apache.xmlbeans.impl.xb.xsdschema.NamedGroup;
import org.apache.xmlbeans.impl.xb.xsdschema.TopLevelComplexType;
import org.apache.xmlbeans.impl.xb.xsdschema.TopLevelSimpleType;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RedefineDocumentImpl;

public final class RedefineArraySetter implements BiConsumer {
    public final int kind;
    public final RedefineDocumentImpl.RedefineImpl redefine;

    public RedefineArraySetter(final RedefineDocumentImpl.RedefineImpl redefine, final int kind) {
        this.kind = kind;
        this.redefine = redefine;
    }

    @Override
    public final void accept(final Object o, final Object o2) {
        // Unboxed once before the switch, so a null index fails before the kind is even looked at.
        final int intValue = (int) o;
        switch (this.kind) {
            case 0: {
                this.redefine.setAttributeGroupArray(intValue, (NamedAttributeGroup) o2);
                return;
            }
            case 1: {
                this.redefine.setComplexTypeArray(intValue, (TopLevelComplexType) o2);
                return;
            }
            case 2: {
                this.redefine.setAnnotationArray(intValue, (AnnotationDocument.Annotation) o2);
                return;
            }
            case 3: {
                this.redefine.setGroupArray(intValue, (NamedGroup) o2);
                return;
            }
            default: {
                // Reached for every kind other than 0 to 3, including negative values.
                this.redefine.setSimpleTypeArray(intValue, (TopLevelSimpleType) o2);
            }
        }
    }
}
