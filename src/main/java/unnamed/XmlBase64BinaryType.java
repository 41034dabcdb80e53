/*
 * Declares a subtype of the XMLBeans base64 binary type with no added members.
 */
package unnamed;

import org.apache.xmlbeans.XmlBase64Binary;

public interface XmlBase64BinaryType extends XmlBase64Binary {
}
