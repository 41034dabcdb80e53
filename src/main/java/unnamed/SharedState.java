package unnamed;

/** Missing type, written from its users: SharedHolder creates the one instance. */
public class SharedState {
}
