package unnamed;

/** Missing type, written from its users: SharedInstances creates the first instance. */
public class Converter {
}
