/*
 * Adapts a PresentationML group shape to a BiConsumer that replaces the child at an index with a
 * given element; the selector fixed at construction picks which child array is written.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.presentationml.x2006.main.CTConnector;
import org.openxmlformats.schemas.presentationml.x2006.main.CTGraphicalObjectFrame;
import org.openxmlformats.schemas.presentationml.x2006.main.CTGroupShape;
import org.openxmlformats.schemas.presentationml.x2006.main.CTPicture;
import org.openxmlformats.schemas.presentationml.x2006.main.CTRel;
import org.openxmlformats.schemas.presentationml.x2006.main.CTShape;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTGroupShapeImpl;

public final class GroupShapeSetter implements BiConsumer {
    public final int selector;
    public final CTGroupShapeImpl groupShape;

    public GroupShapeSetter(CTGroupShapeImpl impl, int selector) {
        this.selector = selector;
        this.groupShape = impl;
    }

    @Override
    public final void accept(Object key, Object value) {
        int selector = this.selector;
        CTGroupShapeImpl groupShape = this.groupShape;
        // The key must be a non-null Integer; the value is cast to the chosen array's element type
        // before any setter runs, so a CTShape passed with selector 4 throws ClassCastException
        // and leaves the group untouched.
        int index = (Integer)key;
        // Selector 0 writes connectors, 1 shapes, 2 graphic frames, 3 nested group shapes, 4
        // pictures, and any other value content parts.
        switch (selector) {
            default: {
                groupShape.setContentPartArray(index, (CTRel)value);
                return;
            }
            case 4: {
                groupShape.setPicArray(index, (CTPicture)value);
                return;
            }
            case 3: {
                groupShape.setGrpSpArray(index, (CTGroupShape)value);
                return;
            }
            case 2: {
                groupShape.setGraphicFrameArray(index, (CTGraphicalObjectFrame)value);
                return;
            }
            case 1: {
                groupShape.setSpArray(index, (CTShape)value);
                return;
            }
            case 0: 
        }
        groupShape.setCxnSpArray(index, (CTConnector)value);
    }
}
