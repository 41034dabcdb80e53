package unnamed;

/** Missing type, written from its users: SharedInstances creates the second instance. */
public class Formatter {
}
