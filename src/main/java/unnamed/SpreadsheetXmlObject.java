package unnamed;

import org.apache.xmlbeans.XmlObject;

/**
 * XmlObject view that exposes validations, formatters, cell styles, two ranges and a sheet format.
 */
public interface SpreadsheetXmlObject extends XmlObject {
  XmlValidations getValidations();

  XmlFormatters getFormatters();

  XmlCellStyles getCellStyles();

  XmlRange getPrimaryRange();

  XmlRange getSecondaryRange();

  XmlSheetFormat getSheetFormat();
}
