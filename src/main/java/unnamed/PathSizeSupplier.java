/*
 * Supplies, boxed as Integer, the count of one segment list of a path element chosen by kind:
 * close, moveTo, arcTo, lnTo, cubicBez, or quadBez for any other kind.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl;

public final class PathSizeSupplier implements Supplier
{
	public final int kind;
	public final CTPath2DImpl path;

	public PathSizeSupplier( CTPath2DImpl path, int kind )
	{
		this.kind = kind;
		this.path = path;
	}

	@Override
	public Object get()
	{
		switch( kind )
		{
			case 0:
				return path.sizeOfCloseArray();
			case 1:
				return path.sizeOfMoveToArray();
			case 2:
				return path.sizeOfArcToArray();
			case 3:
				return path.sizeOfLnToArray();
			case 4:
				return path.sizeOfCubicBezToArray();
		}
		return path.sizeOfQuadBezToArray();
	}
}
