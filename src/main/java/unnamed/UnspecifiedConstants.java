/*
 * Sentinel values: zero flags, and a size whose two packed floats are both NaN.
 */
package unnamed;

/**
 * Constants representing unspecified values.
 */
public abstract class UnspecifiedConstants {

	public static final int UnspecifiedFlags;
	public static final long UnspecifiedSize;

	static {
		UnspecifiedFlags = 0;
		UnspecifiedSize = androidx.compose.ui.util.InlineClassHelperKt.packFloats(Float.NaN, Float.NaN);
	}
}
