package unnamed;

/** Missing type, written from its users: a member-less callback interface typed by T (ObjectCallback fixes T to Object). */
public interface TypedCallback<T> {
}
