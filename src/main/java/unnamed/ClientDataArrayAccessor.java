/*
 * Maps an integer index to one operation on a CTClientDataImpl, chosen by a kind code fixed at
 * construction. Depending on the code, apply either reads the element at that index (get or xget
 * form) or inserts a new element there (insertNew form). Cases 0 to 28 are each listed; any other
 * code, including negative values, falls through to xgetAutoFillArray. This lets one Function
 * class serve many element arrays of the same client-data object.
 */
package unnamed;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Function;

public final class ClientDataArrayAccessor implements Function {
  /**
   * Selects the operation in apply; it is never changed after construction, so one instance always
   * performs the same call.
   */
  public final int kind;
  public final CTClientDataImpl clientData;

  public ClientDataArrayAccessor(CTClientDataImpl cTClientDataImpl, int i2) {
    this.kind = i2;
    this.clientData = cTClientDataImpl;
  }

  @Override
  public final Object apply(Object obj) {
    switch (this.kind) {
      case 0:
        return this.clientData.insertNewSel(((Integer) obj).intValue());
      case 1:
        return this.clientData.xgetSelTypeArray(((Integer) obj).intValue());
      case 2:
        return this.clientData.insertNewSelType(((Integer) obj).intValue());
      case 3:
        return this.clientData.xgetAccelArray(((Integer) obj).intValue());
      case 4:
        return this.clientData.insertNewAccel(((Integer) obj).intValue());
      case 5:
        return this.clientData.xgetColumnArray(((Integer) obj).intValue());
      case 6:
        return this.clientData.insertNewColumn(((Integer) obj).intValue());
      case 7:
        return this.clientData.getAccel2Array(((Integer) obj).intValue());
      // The get and xget forms for one array sit on different codes, for example 8 and 21 for Val,
      // and 26 and 28 for Dx, so the code decides which form is returned.
      case 8:
        return this.clientData.getValArray(((Integer) obj).intValue());
      case 9:
        return this.clientData.xgetAccel2Array(((Integer) obj).intValue());
      case 10:
        return this.clientData.insertNewAccel2(((Integer) obj).intValue());
      case 11:
        return this.clientData.getFmlaPictArray(((Integer) obj).intValue());
      case 12:
        return this.clientData.xgetSizeWithCellsArray(((Integer) obj).intValue());
      case 13:
        return this.clientData.insertNewSizeWithCells(((Integer) obj).intValue());
      case 14:
        return this.clientData.xgetScriptLanguageArray(((Integer) obj).intValue());
      case 15:
        return this.clientData.insertNewScriptLanguage(((Integer) obj).intValue());
      case 16:
        return this.clientData.getHelpArray(((Integer) obj).intValue());
      case 17:
        return this.clientData.getDDEArray(((Integer) obj).intValue());
      case 18:
        return this.clientData.getDefaultArray(((Integer) obj).intValue());
      case 19:
        return this.clientData.xgetDismissArray(((Integer) obj).intValue());
      case 20:
        return this.clientData.insertNewDismiss(((Integer) obj).intValue());
      case 21:
        return this.clientData.xgetValArray(((Integer) obj).intValue());
      case 22:
        return this.clientData.insertNewVal(((Integer) obj).intValue());
      case 23:
        return this.clientData.xgetDropLinesArray(((Integer) obj).intValue());
      case 24:
        return this.clientData.insertNewDropLines(((Integer) obj).intValue());
      case 25:
        return this.clientData.getDisabledArray(((Integer) obj).intValue());
      case 26:
        return this.clientData.xgetDxArray(((Integer) obj).intValue());
      case 27:
        return this.clientData.insertNewDx(((Integer) obj).intValue());
      case 28:
        return this.clientData.getDxArray(((Integer) obj).intValue());
      default:
        return this.clientData.xgetAutoFillArray(((Integer) obj).intValue());
    }
  }
}
