package unnamed;

/** Missing type, written from its users: SpreadsheetXmlObject.getFormatters() returns it. */
public interface XmlFormatters {
}
