package unnamed;

/** Missing type, written from its users: SpreadsheetXmlObject.getSheetFormat() returns it. */
public interface XmlSheetFormat {
}
