/*
 * Removes one adjust-handle entry, chosen by a boxed Integer index, from a DrawingML adjust handle
 * list. The kind fixed at construction picks the list: 0 removes from the polar handles, and any
 * other value removes from the XY handles.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTAdjustHandleListImpl;

public final class AdjustHandleRemover implements Consumer {
    public final int kind;
    public final CTAdjustHandleListImpl handleList;

    public AdjustHandleRemover(CTAdjustHandleListImpl adjustHandleList, int i) {
        this.kind = i;
        this.handleList = adjustHandleList;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        CTAdjustHandleListImpl obj2 = this.handleList;
        // The argument must be an Integer; any other type fails the cast, and null fails when it
        // is unboxed.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                obj2.removeAhPolar(intValue);
                return;
            default:
                obj2.removeAhXY(intValue);
                return;
        }
    }
}
