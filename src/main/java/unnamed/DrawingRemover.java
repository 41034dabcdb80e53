/*
 * Removes, at the position given to accept, either an inline element (index 0) or an anchor
 * element (any other index) from the wrapped drawing.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTDrawingImpl;

public final class DrawingRemover implements Consumer {
    public final int index;
    public final CTDrawingImpl obj;

    public DrawingRemover(CTDrawingImpl cTDrawingImpl, int i) {
        this.index = i;
        this.obj = cTDrawingImpl;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a non-null Integer; null fails on unboxing before any removal.
        int intValue = ((Integer) obj).intValue();
        switch (this.index) {
            case 0:
                this.obj.removeInline(intValue);
                return;
            default:
                this.obj.removeAnchor(intValue);
                return;
        }
    }
}
