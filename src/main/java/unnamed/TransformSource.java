package unnamed;

/** Missing type, written from its users: Transformer2.transform takes it. */
public interface TransformSource {
}
