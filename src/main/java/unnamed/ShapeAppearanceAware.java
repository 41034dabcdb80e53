package unnamed;

/**
 * Implemented by types whose shape can be replaced with a ShapeModel.
 */
public interface ShapeAppearanceAware {

    void setShapeAppearanceModel(ShapeModel shapeAppearanceModel);
}
