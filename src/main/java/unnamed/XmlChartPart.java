/*
 * XMLBeans object that exposes an axis-group WordXmlObject and a raw XmlObject.
 */
package unnamed;

import org.apache.xmlbeans.XmlObject;

public interface XmlChartPart extends XmlObject {
    WordXmlObject getAxisGroup();
    XmlObject getRawXml();
}
