package unnamed;

/** Missing type, written from its users: AbstractDataSource extends it. */
public abstract class StreamSource {
}
