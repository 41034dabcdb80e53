package unnamed;

/** Missing type, written from its users: SpreadsheetXmlObject.getPrimaryRange() and getSecondaryRange() return it. */
public interface XmlRange {
}
