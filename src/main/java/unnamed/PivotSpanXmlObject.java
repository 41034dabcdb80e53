/*
 * XmlBeans object type that also exposes a PivotSpan through getSpan.
 */
package unnamed;

import org.apache.xmlbeans.XmlObject;

public interface PivotSpanXmlObject extends XmlObject {
    
    PivotSpan getSpan();
}
