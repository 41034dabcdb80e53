package unnamed;

/** Missing type, written from its users: AbstractDataSource.getMetadata() returns it. */
public interface Metadata {
}
