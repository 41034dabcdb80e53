package unnamed;

/** Missing type, written from its users: ComponentPair holds it as second. */
public interface SecondaryPart {
}
