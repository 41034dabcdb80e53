/*
 * Writes one element into a document-property vector at an Integer index; the kind picks the
 * element type and the operation: set replaces the element at the index, insert adds one there,
 * xset replaces it with an XmlBeans typed value.
 */
package unnamed;

import java.util.Calendar;
import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlByte;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlShort;
import org.apache.xmlbeans.XmlUnsignedByte;
import org.apache.xmlbeans.XmlUnsignedShort;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.impl.CTVectorImpl;
import org.openxmlformats.schemas.officeDocument.x2006.sharedTypes.STGuid;

public final class VectorSetterConsumer implements BiConsumer {

    public final int kind;

    public final CTVectorImpl vector;

    public VectorSetterConsumer(CTVectorImpl impl, int kind) {
        this.kind = kind;
        this.vector = impl;
    }

    @Override
    public final void accept(Object indexValue, Object element) {
        int kind = this.kind;
        CTVectorImpl vector = this.vector;
        // A null index fails with NullPointerException on unboxing; an element of the wrong type
        // fails with ClassCastException before the vector changes.
        int index = (Integer) indexValue;
        // Set kinds: 1, 3, 6, 9, 11, 14, 17, 20, 22, 25, 27. Insert kinds: 2, 4, 7, 12, 13, 15,
        // 18, 21, 23, 26, 28. Xset kinds: 0, 5, 8, 10, 16, 19, 24 and the default.
        switch (kind) {
            case 0:
                vector.xsetUi2Array(index, (XmlUnsignedShort) element);
                return;
            case 1:
                vector.setLpwstrArray(index, (String) element);
                return;
            case 2:
                vector.insertLpwstr(index, (String) element);
                return;
            case 3:
                // Kinds 3 and 4 take a Calendar for file times, as 22 and 23 do for dates; kind 5
                // takes the typed XmlDateTime instead.
                vector.setFiletimeArray(index, (Calendar) element);
                return;
            case 4:
                vector.insertFiletime(index, (Calendar) element);
                return;
            case 5:
                vector.xsetDateArray(index, (XmlDateTime) element);
                return;
            case 6:
                vector.setClsidArray(index, (String) element);
                return;
            case 7:
                vector.insertClsid(index, (String) element);
                return;
            case 8:
                // Kind 8 takes the GUID in typed form, kinds 6 and 7 as a plain String.
                vector.xsetClsidArray(index, (STGuid) element);
                return;
            case 9:
                vector.setR4Array(index, (Float) element);
                return;
            case 10:
                vector.xsetI2Array(index, (XmlShort) element);
                return;
            case 11:
                vector.setI2Array(index, (Short) element);
                return;
            case 12:
                vector.insertI2(index, (Short) element);
                return;
            case 13:
                // Set and insert pairs are not always adjacent: floats use kinds 9 and 13.
                vector.insertR4(index, (Float) element);
                return;
            case 14:
                vector.setBstrArray(index, (String) element);
                return;
            case 15:
                vector.insertBstr(index, (String) element);
                return;
            case 16:
                vector.xsetUi1Array(index, (XmlUnsignedByte) element);
                return;
            case 17:
                vector.setBoolArray(index, (Boolean) element);
                return;
            case 18:
                vector.insertBool(index, (Boolean) element);
                return;
            case 19:
                vector.xsetI8Array(index, (XmlLong) element);
                return;
            case 20:
                vector.setErrorArray(index, (String) element);
                return;
            case 21:
                vector.insertError(index, (String) element);
                return;
            case 22:
                vector.setDateArray(index, (Calendar) element);
                return;
            case 23:
                vector.insertDate(index, (Calendar) element);
                return;
            case 24:
                vector.xsetBoolArray(index, (XmlBoolean) element);
                return;
            case 25:
                vector.setLpstrArray(index, (String) element);
                return;
            case 26:
                vector.insertLpstr(index, (String) element);
                return;
            case 27:
                // Unsigned 16-bit values travel as Integer here, while kind 0 takes the typed
                // XmlUnsignedShort.
                vector.setUi2Array(index, (Integer) element);
                return;
            case 28:
                vector.insertUi2(index, (Integer) element);
                return;
            // Every kind outside 0 to 28, negatives included, writes a signed byte in typed form.
            default:
                vector.xsetI1Array(index, (XmlByte) element);
        }
    }
}
