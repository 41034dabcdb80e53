package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlObjectBase;

/**
 * Sets the object's boolean value from the flags array at the given index; mode 0 and any other
 * mode are XmlComplexContentImpl.arraySetterHelper's two boolean lambdas, which do the same. The
 * flags array is the caller's own, not a copy, so any writes to it are visible to the caller.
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
                xmlObjectBase.setBooleanValue(zArr[num]);
                break;
            default:
                xmlObjectBase.setBooleanValue(zArr[num]);
                break;
        }
    }
}
