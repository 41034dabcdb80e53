package unnamed;

/** Missing type, written from its users: Transformer2.transform returns it. */
public class TransformResult {
}
