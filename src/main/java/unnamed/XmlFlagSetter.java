package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlObjectBase;

/**
 * Forwards to one of two static helpers: mode 0 uses m and any other mode uses b. The flags array
 * is the caller's own, not a copy, so any writes to it are visible to the caller.
 */
public final class XmlFlagSetter implements BiConsumer {
    public final int mode;
    public final boolean[] flags;

    public XmlFlagSetter(boolean[] zArr, int i) {
        this.mode = i;
        this.flags = zArr;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        int i = this.mode;
        XmlObjectBase xmlObjectBase = (XmlObjectBase) obj;
        Integer num = (Integer) obj2;
        boolean[] zArr = this.flags;
        switch (i) {
            case 0:
                XmlComplexContentImpl.m(zArr, xmlObjectBase, num);
                break;
            default:
                XmlComplexContentImpl.b(zArr, xmlObjectBase, num);
                break;
        }
    }
}
