/*
 * XmlObject type adding getters for the font table, numbering part and section properties.
 */
package unnamed;

import org.apache.xmlbeans.XmlObject;

public interface WordXmlObject extends XmlObject {
    FontTablePart getFontTable();

    PivotSpanXmlObject getNumberingPart();

    PageSetup getSectionProperties();
}
