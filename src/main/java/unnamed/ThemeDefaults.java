/*
 * Holds one shared TextStyle built from TextStyle.DEFAULT with a FontFamilyHolder wrapping the
 * default font family.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

public abstract class ThemeDefaults {
    public static final TextStyle DEFAULT_STYLE = TextStyle.create(TextStyle.DEFAULT, 0L, 0L, null, null, 0L, 0L, new FontFamilyHolder(FontFamilyDefaults.DEFAULT, 0), 15204351);
}
