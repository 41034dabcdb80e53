package unnamed;

import androidx.compose.foundation.layout.RowColumnParentData;

/**
 * Reuses the incoming RowColumnParentData, or creates one when obj is anything else, then overwrites
 * its weight and fill.
 */
public final class SizeNode extends androidx.compose.ui.Modifier.Node implements androidx.compose.ui.node.ParentDataModifierNode {
    public float factor;
    public boolean visible;

    @Override
    public final Object modifyParentData(androidx.compose.ui.unit.Density density, Object obj) {
        RowColumnParentData parentData;
        if (obj instanceof RowColumnParentData) {
            parentData = (RowColumnParentData) obj;
        } else {
            parentData = null;
        }
        if (parentData == null) {
            parentData = new RowColumnParentData();
        }
        parentData.setWeight(this.factor);
        parentData.setFill(this.visible);
        return parentData;
    }
}
