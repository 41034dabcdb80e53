/*
 * Contract for types that take a Material ShapeAppearanceModel through a setter.
 */
package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;

public interface ShapeAppearanceAware {

    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
