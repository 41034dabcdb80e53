package unnamed;

/** Missing type, written from its users: RefWrapper wraps it. */
public interface ClipSource {
}
