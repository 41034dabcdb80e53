/*
 * Turns a boxed Integer index into a removal from a PresentationML group shape. The constructor
 * fixes the group and a kind code, and accept passes the unboxed index to the remove method of the
 * child list that the kind selects.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTGroupShapeImpl;

public final class GroupShapeRemover implements Consumer {
    public final int kind;
    public final CTGroupShapeImpl groupShape;

    public GroupShapeRemover(CTGroupShapeImpl cTGroupShapeImpl, int i) {
        this.kind = i;
        this.groupShape = cTGroupShapeImpl;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        CTGroupShapeImpl groupShape = this.groupShape;
        // A null argument throws NullPointerException on unboxing, and a non-Integer argument
        // throws ClassCastException.
        int intValue = (Integer) obj;
        switch (kind) {
            case 0:
                groupShape.removeCxnSp(intValue);
                return;
            case 1:
                groupShape.removeGraphicFrame(intValue);
                return;
            case 2:
                groupShape.removeGrpSp(intValue);
                return;
            case 3:
                groupShape.removePic(intValue);
                return;
            case 4:
                groupShape.removeSp(intValue);
                return;
            // Codes 0 to 4 each pick a named list; any other value, including 5 or a negative
            // number, removes a content part.
            default:
                groupShape.removeContentPart(intValue);
                return;
        }
    }
}
