package unnamed;

/** Missing type, written from its users: DelegateHolder3 holds it. */
public interface Delegate {
}
