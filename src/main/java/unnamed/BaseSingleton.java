package unnamed;

/** Missing type, written from its users: the base class of ListSchemaHolder's shared instance; they call none of its members. */
public abstract class BaseSingleton {
}
