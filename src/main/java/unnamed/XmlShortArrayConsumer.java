package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlObjectBase;

/**
 * Mode 0 forwards to r and any other mode to k. Both receive the held short array, the object and
 * the Integer.
 */
public final class XmlShortArrayConsumer implements BiConsumer {
    public final int mode;
    public final short[] values;
    
    public XmlShortArrayConsumer(short[] values, int mode) {
        this.mode = mode;
        this.values = values;
    }
    
    @Override
    public final void accept(Object lhs, Object rhs) {
        XmlObjectBase implData = (XmlObjectBase)lhs;
        Integer intVal = (Integer)rhs;
        switch (mode) {
            case 0: XmlComplexContentImpl.r(this.values, implData, intVal); return;
            default: XmlComplexContentImpl.k(this.values, implData, intVal); return;
        }
    }
}
