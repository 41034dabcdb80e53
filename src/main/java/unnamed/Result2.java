package unnamed;

/** Missing type, written from its users: Callback4.deliver takes it. */
public interface Result2 {
}
