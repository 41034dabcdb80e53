/*
 * Sets one element of a form field's data at a given position, with the child array chosen by
 * kind, so one BiConsumer serves six typed setters. The position is unboxed, so null throws
 * NullPointerException. A value of the wrong type fails the cast before anything is written.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDecimalNumber;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFFCheckBox;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFFName;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFFTextInput;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTOnOff;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFFDataImpl;

public final class FormFieldArraySetter implements BiConsumer {
    /**
     * 0 selects label, 1 name, 2 enabled, 3 check box and 4 text input. Any other value selects
     * calc-on-exit.
     */
    public final int kind;
    public final CTFFDataImpl data;

    public FormFieldArraySetter(CTFFDataImpl data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override public void accept(Object position, Object value) {
        int flip = kind;
        CTFFDataImpl data = this.data;
        int index = (Integer) position;
        Object arg = value;
        switch (flip) {
            case 0: data.setLabelArray       (index, (CTDecimalNumber) arg); break;
            case 1: data.setNameArray        (index, (CTFFName) arg);        break;
            case 2: data.setEnabledArray     (index, (CTOnOff) arg);         break;
            case 3: data.setCheckBoxArray    (index, (CTFFCheckBox) arg);    break;
            case 4: data.setTextInputArray   (index, (CTFFTextInput) arg);   break;
            // Kind 2 and the default both take an on/off value, so using one of these kinds in
            // place of the other still passes the cast and writes the other array.
            default: data.setCalcOnExitArray (index, (CTOnOff) arg);
        }
    }
}
