/*
 * A MaterialShapeDrawable built from a ShapeAppearanceModel that always reports itself as
 * stateful, whatever its base class would otherwise decide.
 */
package unnamed;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class StatefulNode extends MaterialShapeDrawable {
    public StatefulNode(ShapeAppearanceModel supportedKeys) {
        super(supportedKeys);
    }

    @Override
    public final boolean isStateful() {
        return true;
    }
}
