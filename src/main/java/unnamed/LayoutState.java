/*
 * Plain holder of text layout inputs next to a result object and a long size; it has no behavior.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class LayoutState {
  public LayoutDirection layoutDirection;
  public Density density;
  public FontFamily.Resolver fontFamilyResolver;
  public TextStyle style;
  public Object resultValue;
  public long size;
}
