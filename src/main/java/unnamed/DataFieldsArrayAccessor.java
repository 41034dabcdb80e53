/*
 * Wraps a CTDataFieldsImpl as a Function over an Integer index: kind 0 returns the existing data
 * field at that index, and any other kind inserts a new one there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataFieldsImpl;

public final class DataFieldsArrayAccessor implements Function {
  public final int kind;
  public final CTDataFieldsImpl dataFields;

  public DataFieldsArrayAccessor(CTDataFieldsImpl cTDataFieldsImpl, int i2) {
    this.kind = i2;
    this.dataFields = cTDataFieldsImpl;
  }

  @Override
  public final Object apply(Object obj) {
    switch (this.kind) {
      case 0:
        return this.dataFields.getDataFieldArray(((Integer) obj).intValue());
      default:
        return this.dataFields.insertNewDataField(((Integer) obj).intValue());
    }
  }
}
