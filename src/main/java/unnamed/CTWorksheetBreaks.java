/*
 * XmlBeans type exposing worksheet column breaks through an accessor.
 */
package unnamed;

import org.apache.xmlbeans.XmlObject;

public interface CTWorksheetBreaks extends XmlObject 
{
   public XmlObjectAccessor getColBreaks();

}
