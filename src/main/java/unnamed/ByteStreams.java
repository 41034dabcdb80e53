package unnamed;

/** Missing type, written from its users: TargetHolder holds it. */
public interface ByteStreams {
}
