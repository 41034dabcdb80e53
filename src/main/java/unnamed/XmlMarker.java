/*
 * Interface extending XmlObject that adds no methods of its own.
 */
package unnamed;

import org.apache.xmlbeans.XmlObject;

public interface XmlMarker extends XmlObject {
}
