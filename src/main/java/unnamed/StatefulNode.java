package unnamed;

public final class StatefulNode extends WrappedDrawable {
    public StatefulNode(DrawableState supportedKeys) {
        super(supportedKeys);
    }

    /**
     * Always stateful, whatever state keys the wrapped drawable supports.
     */
    @Override
    public final boolean isStateful() {
        return true;
    }
}
