package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlObjectBase;

/**
 * Sets the object's short value from the held short array at the Integer index; mode 0 and any
 * other mode are XmlComplexContentImpl.arraySetterHelper's two short lambdas, which do the same.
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
            case 0: implData.setShortValue(this.values[intVal]); return;
            default: implData.setShortValue(this.values[intVal]); return;
        }
    }
}
