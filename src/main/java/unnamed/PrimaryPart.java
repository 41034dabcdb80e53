package unnamed;

/** Missing type, written from its users: ComponentPair holds it as first. */
public interface PrimaryPart {
}
