/*
 * Adapts an ElementImpl setter to BiConsumer. The first argument is an Integer index and the
 * second is the element stored at that index. Kind picks the array: keyref, unique or key.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.Keybase;
import org.apache.xmlbeans.impl.xb.xsdschema.KeyrefDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ElementImpl;

public final class ElementSetter implements BiConsumer {
    /**
     * 0 sets keyref, 1 sets unique, and any other value sets key.
     */
    public final int kind;
    public final ElementImpl target;

    public ElementSetter(ElementImpl target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        int i = this.kind;
        ElementImpl target = this.target;
        // A non-Integer first argument throws ClassCastException before any setter runs. The
        // second argument is cast to the type the chosen setter needs.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                target.setKeyrefArray(intValue, (KeyrefDocument.Keyref) obj2);
                return;
            case 1:
                target.setUniqueArray(intValue, (Keybase) obj2);
                return;
            default:
                target.setKeyArray(intValue, (Keybase) obj2);
                return;
        }
    }
}
