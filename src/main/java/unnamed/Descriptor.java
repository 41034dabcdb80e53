package unnamed;

/** Missing type, written from its users: AbstractDataSource.getDescriptor() returns it. */
public interface Descriptor {
}
