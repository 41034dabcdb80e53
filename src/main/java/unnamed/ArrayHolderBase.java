package unnamed;

/**
 * Missing type, written from its users: WrappedArrayHolder extends it and passes the parent and
 * extensions up.
 */
public abstract class ArrayHolderBase {
    public final ParentArray parentArray;
    public final ArrayExtension[] extensions;

    public ArrayHolderBase(ParentArray parentArray, ArrayExtension[] extensions) {
        this.parentArray = parentArray;
        this.extensions = extensions;
    }
}
