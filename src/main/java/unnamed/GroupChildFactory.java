/*
 * Adapts one VML group element to a Function from an Integer index to a child element, with kind
 * choosing among ten operations: kinds 2, 4, 6 and 8 read the existing skew, polyline, shapetype
 * or shape at that index, while kinds 0, 1, 3, 5, 7 and the default insert a new child there.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Function;

public final class GroupChildFactory implements Function {

    public final int kind;
    public final CTGroupImpl group;

    public GroupChildFactory(CTGroupImpl impl, int i) {
        this.kind = i;
        this.group = impl;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        CTGroupImpl group = this.group;
        // The argument must be an Integer; a null or any other type throws here, before any call
        // on the group is made.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                return group.insertNewImagedata(intValue);
            case 1:
                return group.insertNewBordertop(intValue);
            case 2:
                return group.getSkewArray(intValue);
            case 3:
                return group.insertNewSkew(intValue);
            case 4:
                return group.getPolylineArray(intValue);
            case 5:
                return group.insertNewPolyline(intValue);
            case 6:
                return group.getShapetypeArray(intValue);
            case 7:
                return group.insertNewShapetype(intValue);
            case 8:
                return group.getShapeArray(intValue);
            // Any kind outside 0 to 8, negative ones included, inserts a new shape.
            default:
                return group.insertNewShape(intValue);
        }
    }
}
