/*
 * Maps a position to an mc item of a math element. Kind 0 returns the existing item at that
 * position, and any other kind inserts a new item there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMCSImpl;

public final class McFunction implements Function {
	public final int kind;
	public final CTMCSImpl mcs;

	public McFunction(CTMCSImpl mcs, int kind) {
		this.kind = kind;
		this.mcs = mcs;
	}

	@Override
	public final Object apply(Object objectPosition) {
		switch (this.kind) {
		case 0:
			return this.mcs.getMcArray(((Integer)objectPosition).intValue());
		default:
			return this.mcs.insertNewMc(((Integer)objectPosition).intValue());
		}
	}
}
