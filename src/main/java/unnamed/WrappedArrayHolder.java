package unnamed;

public final class WrappedArrayHolder extends ArrayHolderBase {
    /**
     * Hands the parent array and extensions straight to ArrayHolderBase and adds nothing.
     */
    public WrappedArrayHolder(ParentArray parentArray, ArrayExtension[] extensions) {
        super(parentArray, extensions);
    }
}
