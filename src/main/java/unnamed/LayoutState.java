package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

/**
 * Plain mutable holder with no checks. Reference fields stay null and size stays 0 until assigned.
 */
public final class LayoutState {
  public LayoutDirection layoutDirection;
  public ScreenDensity density;
  public FontResolver fontFamilyResolver;
  public TextStyleSpec style;
  public Object resultValue;
  public long size;
}
