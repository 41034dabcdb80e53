/*
 * Supplies the count of one child-element array of a VML group, chosen by kind. The count is read
 * on each get, so it reflects later changes to the group.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Supplier;

public final class ArraySizeSupplier2 implements Supplier {
    public final int kind;
    public final CTGroupImpl group;

    public ArraySizeSupplier2(CTGroupImpl group, int kind) {
        this.kind = kind;
        this.group = group;
    }

    @Override public Object get() {
        int flip = kind;
        CTGroupImpl group = this.group;
        switch (flip) {
            case 0: return group.sizeOfSkewArray();
            case 1: return group.sizeOfPolylineArray();
            case 2: return group.sizeOfShapetypeArray();
            case 3: return group.sizeOfShapeArray();
            // Every kind other than 0 to 3, including negative values, returns the bordertop
            // count.
            default: return group.sizeOfBordertopArray();
        }
    }
}
