/*
 * A radio button that can tint itself from the Material theme, building a four-state tint list
 * from the surface, on-surface and activated colors, applying or clearing it through
 * setUseMaterialThemeColors, and reapplying it on attach when no tint is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.belletec.zhujienote.R;
import com.google.android.material.color.MaterialColors;

public final class ThemedTintCompoundView
extends AppCompatRadioButton {
    /**
     * Each row pairs by position with a tint color; negative entries require that state to be
     * absent, and a ColorStateList takes the first row that matches.
     */
    public static final int[][] enabledCheckedStates = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    /**
     * Built once and cached in materialTintList. Row 0 takes the activated color at full strength,
     * row 1 takes on-surface layered at 0.54 over surface, and rows 2 and 3 take on-surface at
     * 0.38.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTintList == null) {
            int[] tintColors = new int[4];
            int activatedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int onSurfaceColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int surfaceColor = MaterialColors.getColor(this, R.attr.colorSurface);
            tintColors[0] = MaterialColors.layer(surfaceColor, activatedColor, 1.0f);
            tintColors[1] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.54f);
            tintColors[2] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.38f);
            tintColors[3] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.38f);
            this.materialTintList = new ColorStateList(enabledCheckedStates, tintColors);
        }
        return this.materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, this.getMaterialThemeColorsTintList());
        } else {
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    public ThemedTintCompoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
