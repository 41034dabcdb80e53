/*
 * Supplier that defers one of four unrelated calls, chosen by mode, over three untyped operands
 * cast at get time. Mode 0 creates an array of the given component class sized to the two arrays'
 * combined length. Modes 1 and 2 call attribute-text and query methods on an XmlBeans cursor. Any
 * other mode builds a StringJoiner from delimiter, prefix and suffix.
 */
package unnamed;

import java.util.StringJoiner;
import java.util.function.Supplier;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.store.Cursor;

public final class SwitchSupplier implements Supplier {
    public final int switching_field;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The mode comes second here, between first and second, unlike the field order.
     */
    public SwitchSupplier(Object first, int mode, Object second, Object third) {
        this.switching_field = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object get() {
        Object r;
        switch (this.switching_field) {
            case 0:
                // The array is only created, not filled, e.g. lengths 2 and 3 give a new array
                // with 5 empty slots.
                r = ArrayUtils.newInstance((Class) this.first, ((Object[]) this.second).length + ((Object[]) this.third).length);
                break;
            case 1:
                r = ((Cursor) this.first)._setAttributeText((QName) this.second, (String) this.third);
                break;
            case 2:
                r = ((Cursor) this.first)._execQuery((String) this.second, (XmlOptions) this.third);
                break;
            default:
                r = new StringJoiner((CharSequence) this.first, (CharSequence) this.second, (CharSequence) this.third);
                break;
        }
        return r;
    }
}
