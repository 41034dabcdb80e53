/*
 * Shared size constants of 4, 8, 12, 16 and 28 dp, each kept as the raw float that DpKt.getDp
 * returns.
 */
package unnamed;

import androidx.compose.ui.unit.DpKt;

public abstract class Dimens {
    public static final float size28 = DpKt.getDp(28.0f);
    public static final float size4 = DpKt.getDp(4.0f);
    public static final float size16 = DpKt.getDp(16.0f);
    public static final float size12 = DpKt.getDp(12.0f);
    public static final float size8 = DpKt.getDp(8.0f);
}
