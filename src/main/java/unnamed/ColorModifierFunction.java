/*
 * Binds one preset color element and a kind, and on apply runs the get or insert call that kind
 * selects for one color modifier list, using the argument as the list index.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPresetColorImpl;

public final class ColorModifierFunction implements Function
{
	public final CTPresetColorImpl color;
	/**
	 * 0 to 24 pick a case; every other value inserts a new SatMod entry.
	 */
	public final int kind;

	public ColorModifierFunction( CTPresetColorImpl color, int kind )
	{
		this.kind = kind;
		this.color = color;
	}

	@Override
	public Object apply( Object arg )
	{
		switch( kind )
		{
			case 0:
				// (int) arg casts the Object to Integer and unboxes it, so a null argument throws
				// NullPointerException and any non-Integer throws ClassCastException.
				return color.getSatArray( (int) arg );
			case 1:
				return color.insertNewSat( (int) arg );
			case 2:
				return color.getSatOffArray( (int) arg );
			case 3:
				return color.insertNewSatOff( (int) arg );
			case 4:
				return color.getCompArray( (int) arg );
			case 5:
				return color.insertNewComp( (int) arg );
			case 6:
				return color.getGrayArray( (int) arg );
			case 7:
				return color.insertNewGray( (int) arg );
			case 8:
				return color.getBlueOffArray( (int) arg );
			case 9:
				return color.getGreenOffArray( (int) arg );
			case 10:
				return color.insertNewGreenOff( (int) arg );
			case 11:
				return color.getLumOffArray( (int) arg );
			case 12:
				return color.insertNewLumOff( (int) arg );
			case 13:
				return color.getHueArray( (int) arg );
			case 14:
				return color.insertNewHue( (int) arg );
			case 15:
				return color.getLumModArray( (int) arg );
			case 16:
				return color.insertNewLumMod( (int) arg );
			case 17:
				// Case 17 inserts BlueOff while 8 reads it; kinds do not pair getters and
				// inserters in even and odd order throughout.
				return color.insertNewBlueOff( (int) arg );
			case 18:
				return color.getAlphaModArray( (int) arg );
			case 19:
				return color.insertNewAlphaMod( (int) arg );
			case 20:
				return color.getRedArray( (int) arg );
			case 21:
				return color.insertNewRed( (int) arg );
			case 22:
				return color.getInvGammaArray( (int) arg );
			case 23:
				return color.insertNewInvGamma( (int) arg );
			case 24:
				return color.getSatModArray( (int) arg );
		}
		return color.insertNewSatMod( (int) arg );
	}
}
