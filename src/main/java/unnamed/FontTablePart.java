package unnamed;

/** Missing type, written from its users: WordXmlObject.getFontTable() returns it. */
public interface FontTablePart {
}
