/*
 * Supplies the size of one list of a sheet element as a boxed Integer: cells for kind 0, sections
 * for 1, triggers for any other value.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.SheetTypeImpl;

import java.util.function.Supplier;

public final class SheetSizeSupplier implements Supplier
{
	public final SheetTypeImpl sheet;
	public final int kind;

	public SheetSizeSupplier( SheetTypeImpl sheet, int kind)
	{
		this.kind = kind;
		this.sheet = sheet;
	}

	@Override
	public Object get()
	{
		switch (kind) {
			case 0:
				return sheet.sizeOfCellArray();
			case 1:
				return sheet.sizeOfSectionArray();
		}
		return sheet.sizeOfTriggerArray();
	}
}
