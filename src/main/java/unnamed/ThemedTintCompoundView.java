package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.belletec.zhujienote.R;

public final class ThemedTintCompoundView
extends ThemedCheckableView {
    /**
     * Row i pairs with tintColors[i], and a negative id matches when that state is absent.
     * ColorStateList takes the first matching row, so the row order matters.
     */
    public static final int[][] enabledCheckedStates = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is built on first use and then reused, so later theme changes are not picked up
        // here.
        if (this.materialTintList == null) {
            int[] tintColors = new int[4];
            int activatedColor = ThemeColors.resolve(this, R.attr.colorControlActivated);
            int onSurfaceColor = ThemeColors.resolve(this, R.attr.colorOnSurface);
            int surfaceColor = ThemeColors.resolve(this, R.attr.colorSurface);
            tintColors[0] = ThemeColors.layer(1.0f, surfaceColor, activatedColor);
            tintColors[1] = ThemeColors.layer(0.54f, surfaceColor, onSurfaceColor);
            // The last two rows share one color, so checked and unchecked look the same in those
            // rows.
            tintColors[2] = ThemeColors.layer(0.38f, surfaceColor, onSurfaceColor);
            tintColors[3] = ThemeColors.layer(0.38f, surfaceColor, onSurfaceColor);
            this.materialTintList = new ColorStateList(enabledCheckedStates, tintColors);
        }
        return this.materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The material tint is reapplied only when no tint list is set, so a tint set before
        // attach is kept.
        if (this.useMaterialThemeColors && ViewTintCompat.getTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            ViewTintCompat.setTintList(this, this.getMaterialThemeColorsTintList());
        } else {
            ViewTintCompat.setTintList(this, null);
        }
    }

    public ThemedTintCompoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
