/*
 * Exposes one indexed accessor of an XML Schema element, chosen by mode, as a Function over an
 * Integer index. Unique, keyref and key each have a getter and an inserter.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.ElementImpl;

public final class XsdElementFunction implements Function {
    public final int mode;
    public final ElementImpl target;

    public XsdElementFunction(ElementImpl target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object apply(Object value) {
        int v = this.mode;
        ElementImpl t = this.target;
        int i = (Integer) value;
        switch (v) {
            case 0: return t.getUniqueArray(i);
            case 1: return t.getKeyrefArray(i);
            case 2: return t.insertNewKeyref(i);
            case 3: return t.insertNewUnique(i);
            case 4: return t.getKeyArray(i);
            // Mode 5 and every higher mode insert a new key.
            default: return t.insertNewKey(i);
        }
    }
}
