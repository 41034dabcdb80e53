package unnamed;

/** Missing type, written from its users: WordXmlObject.getSectionProperties() returns it. */
public interface PageSetup {
}
