package unnamed;

/** Missing type, written from its users: SpreadsheetXmlObject.getCellStyles() returns it. */
public interface XmlCellStyles {
}
