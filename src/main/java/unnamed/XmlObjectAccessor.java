/*
 * Extends XmlObject with getters for a primary and a secondary part.
 */
package unnamed;

import org.apache.xmlbeans.XmlObject;

public interface XmlObjectAccessor extends XmlObject {

	public PrimaryXmlPart getPrimaryPart();

	public SecondaryXmlPart getSecondaryPart();
}
