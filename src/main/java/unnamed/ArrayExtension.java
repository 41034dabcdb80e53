package unnamed;

/** Missing type, written from its users: ArrayHolderBase takes an array of them. */
public interface ArrayExtension {
}
