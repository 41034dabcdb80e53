package unnamed;

/** Missing type, written from its users: ArrayHolderBase takes it. */
public interface ParentArray {
}
