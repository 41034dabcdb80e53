/*
 * Adapts one CTSimpleFieldImpl to a BiConsumer that stores the second argument at the Integer
 * index given first. Kind chooses the array: 0 is custom XML move-to range ends, 1 bookmark ends,
 * 2 move-from runs, and any other kind bookmark starts.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSimpleFieldImpl;

public final class SimpleFieldArraySetter implements BiConsumer {
    public final int kind;
    public final CTSimpleFieldImpl param;

    public SimpleFieldArraySetter(CTSimpleFieldImpl simpleField, int i) {
        this.kind = i;
        this.param = simpleField;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // The value's type must match kind, otherwise ClassCastException; for example, kind 1
        // needs a CTMarkupRange. A null index fails when it is unboxed.
        int index = (Integer) obj;
        CTSimpleFieldImpl impl = this.param;
        switch (this.kind) {
            case 0:
                impl.setCustomXmlMoveToRangeEndArray(index, (CTMarkup) obj2);
                break;
            case 1:
                impl.setBookmarkEndArray(index, (CTMarkupRange) obj2);
                break;
            case 2:
                impl.setMoveFromArray(index, (CTRunTrackChange) obj2);
                break;
            default:
                impl.setBookmarkStartArray(index, (CTBookmark) obj2);
                break;
        }
    }
}
