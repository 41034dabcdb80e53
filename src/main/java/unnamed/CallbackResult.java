package unnamed;

/** Missing type, written from its users: ResultCallback.onResult takes it. */
public interface CallbackResult {
}
