/*
 * Base type for named color spaces that have an id and a packed model value. Subclasses supply the
 * per-component ranges, the RGB and luminance conversions, and the conversion to another space.
 * Equality and hashing use the id, the name and the model.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ColorSpace2 {
  public final String name;
  public final long model;
  public final int colorSpaceId;

  /**
   * Fields are assigned before validation, so the checks below reject the object but do not stop
   * the assignments. A null name throws NullPointerException at length() before the custom message
   * is reached.
   */
  public ColorSpace2(int i2, long j, String str) {
    this.name = str;
    this.model = j;
    this.colorSpaceId = i2;
    if (str.length() == 0) {
      Preconditions.throwIllegalArgument("The name of a color space cannot be null and must contain at least 1 character");
      throw null;
    }
    // The accepted range is -1 to 63 inclusive: an id of -1 or 63 passes, while -2 or 64 is
    // rejected.
    if (i2 < -1 || i2 > 63) {
      Preconditions.throwIllegalArgument("The id must be between -1 and 63");
      throw null;
    }
  }

  public abstract float getMaxValue(int i2);

  public abstract float getMinValue(int i2);

  /**
   * Returns false by default; subclasses may override it to report sRGB.
   */
  public boolean isSrgb() {
    return false;
  }

  public abstract long toRgb(float f, float f2, float f3);

  public abstract float getLuminance(float f, float f2, float f3);

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // The comparison uses the exact runtime class, so a subclass instance never equals an instance
    // of its parent class even when the id, name and model match.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    ColorSpace2 colorSpace2 = (ColorSpace2) obj;
    if (this.colorSpaceId != colorSpace2.colorSpaceId) {
      return false;
    }
    if (!Intrinsics.areEqual(this.name, colorSpace2.name)) {
      return false;
    }
    return AbstractFieldUpdater.longEquals(this.model, colorSpace2.model);
  }

  public abstract long convert(float f, float f2, float f3, float f4, ColorSpace2 colorSpace2);

  @Override
  public int hashCode() {
    // Combines the model with the name's hash times 31, then adds the id, so each field that
    // equals compares also feeds the hash.
    return HashUtils.mixLong(this.model, this.name.hashCode() * 31, 31) + this.colorSpaceId;
  }

  @Override
  public final String toString() {
    return this.name + " (id=" + this.colorSpaceId + ", model=" + AbstractFieldUpdater.longToString(this.model) + ")";
  }
}
