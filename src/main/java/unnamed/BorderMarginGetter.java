/*
 * Packs many one-argument accessors into one Function: the kind given at construction picks which
 * call apply makes on its argument, from table border and cell margin getters, addNew calls and
 * presence checks to XmlBeans value reads and a zip method lookup. The argument must be of the
 * type that kind casts to, or apply throws ClassCastException.
 */
package unnamed;

import java.util.LinkedList;
import java.util.function.Function;

import org.apache.commons.compress.archivers.zip.ZipMethod;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.impl.values.TypeStoreUser;
import org.apache.xmlbeans.impl.values.XmlObjectBase;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblBorders;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblCellMar;

public final class BorderMarginGetter implements Function
{
	/**
	 * Fixed per instance; 0 to 27 choose a case and any other value, negative ones included, falls
	 * through to the ZipMethod lookup at the end.
	 */
	public final int kind;

	public BorderMarginGetter( int kind )
	{
		this.kind = kind;
	}

	@Override
	public Object apply( Object arg )
	{
		switch( kind )
		{
			case 0:
				// isSet results come back boxed as Boolean, since apply returns Object.
				return ( (CTTblCellMar) arg ).isSetTop();
			case 1:
				return ( (CTTblBorders) arg ).isSetInsideV();
			case 2:
				return ( (CTTblBorders) arg ).isSetLeft();
			case 3:
				return ( (CTTblBorders) arg ).isSetTop();
			case 4:
				return ( (CTTblBorders) arg ).isSetRight();
			case 5:
				return ( (CTTblBorders) arg ).getTop();
			case 6:
				return ( (CTTblBorders) arg ).addNewTop();
			case 7:
				return ( (CTTblCellMar) arg ).addNewBottom();
			case 8:
				return ( (CTTblBorders) arg ).getRight();
			case 9:
				return ( (CTTblBorders) arg ).addNewRight();
			case 10:
				return ( (CTTblBorders) arg ).getBottom();
			case 11:
				return ( (CTTblBorders) arg ).addNewBottom();
			case 12:
				return ( (CTTblBorders) arg ).getInsideV();
			case 13:
				return ( (CTTblBorders) arg ).addNewInsideV();
			case 14:
				return ( (CTTblBorders) arg ).getInsideH();
			case 15:
				return ( (CTTblBorders) arg ).addNewInsideH();
			case 16:
				return ( (CTTblBorders) arg ).getLeft();
			case 17:
				return ( (CTTblBorders) arg ).addNewLeft();
			case 18:
				return ( (CTTblCellMar) arg ).isSetRight();
			case 19:
				return ( (CTTblCellMar) arg ).getRight();
			case 20:
				return ( (CTTblCellMar) arg ).addNewRight();
			case 21:
				return ( (CTTblCellMar) arg ).getTop();
			case 22:
				return ( (CTTblCellMar) arg ).addNewTop();
			case 23:
			{
				// XmlListImpl's object2String: a null string value comes back as "".
				XmlAnySimpleType value = (XmlAnySimpleType) arg;
				// Values that are not a SimpleValue fall back to toString.
				String text = value instanceof SimpleValue ? ( (SimpleValue) value ).getStringValue() : value.toString();
				return text == null ? "" : text;
			}
			case 24:
				// Throws ClassCastException unless the object is also a SimpleValue; the cast
				// changes only the static type.
				return SimpleValue.class.cast( (XmlObjectBase) arg );
			case 25:
				return ( (XmlObjectBase) arg ).getEnumValue();
			case 26:
				return ( (TypeStoreUser) arg ).get_store();
			case 27:
				// ZipFile's fillNameMap lambda: a new, empty list for the name.
				return new LinkedList();
		}

		// Default case: the argument must be a ZipMethod, whose code comes back boxed as Integer.
		return ( (ZipMethod) arg ).getCode();
	}
}
