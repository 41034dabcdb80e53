package unnamed;

/** Missing type, written from its users: SpreadsheetXmlObject.getValidations() returns it. */
public interface XmlValidations {
}
