package unnamed;

/** Missing type, written from its users: Resettable.getCurrent returns it. */
public interface StateHolder {
}
