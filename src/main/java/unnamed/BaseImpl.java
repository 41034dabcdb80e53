package unnamed;

/** Missing type, written from its users: EmptyBaseImpl extends it. */
public abstract class BaseImpl {
}
