package unnamed;

/** Missing type, written from its users: Tink's EngineFactory.Policy (private in the library), the provider policy an engine lookup goes through. */
public interface EnginePolicy {
    Object getInstance(String algorithm);
}
