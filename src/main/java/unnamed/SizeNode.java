package unnamed;

/**
 * Reuses the incoming LayoutParentData, or creates one when obj is anything else, then overwrites
 * its factor and visible fields.
 */
public final class SizeNode extends androidx.compose.ui.f implements ContextualOperator {
    public float factor;
    public boolean visible;

    @Override
    public final Object applyTo(PixelDensity density, Object obj) {
        LayoutParentData parentData;
        if (obj instanceof LayoutParentData) {
            parentData = (LayoutParentData) obj;
        } else {
            parentData = null;
        }
        if (parentData == null) {
            parentData = new LayoutParentData();
        }
        parentData.factor = this.factor;
        parentData.visible = this.visible;
        return parentData;
    }
}
