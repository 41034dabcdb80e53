/*
 * Function over an Integer index for a CTDxfsImpl: kind 0 reads the entry at that index, and any
 * other value of kind inserts a new entry there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDxfsImpl;

public final class DxfsArrayAccessor implements Function {
  public final int kind;
  public final CTDxfsImpl dxfs;

  public DxfsArrayAccessor(CTDxfsImpl cTDxfsImpl, int i2) {
    this.kind = i2;
    this.dxfs = cTDxfsImpl;
  }

  @Override
  public final Object apply(Object obj) {
    switch (this.kind) {
      case 0:
        return this.dxfs.getDxfArray(((Integer) obj).intValue());
      default:
        return this.dxfs.insertNewDxf(((Integer) obj).intValue());
    }
  }
}
