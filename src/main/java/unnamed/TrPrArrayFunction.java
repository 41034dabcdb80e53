/*
 * Maps an Integer index to one child of a WordprocessingML table-row properties element. The kind
 * fixed at construction chooses either a get...Array call, which reads the existing child at that
 * index, or an insertNew call, which creates one there. Any kind outside 0 to 22 inserts a new
 * table header child.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTrPrBaseImpl;

public final class TrPrArrayFunction implements Function {
    public final int kind;
    public final CTTrPrBaseImpl trPr;

    public TrPrArrayFunction(CTTrPrBaseImpl trPrBase, int i) {
        this.kind = i;
        this.trPr = trPrBase;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.kind;
        CTTrPrBaseImpl obj2 = this.trPr;
        // The argument must be a non-null Integer; get calls expect the index of an element that
        // already exists.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            // Get and insert pairs are not always adjacent: grid-after is read with kind 0 but
            // inserted with kind 9, while the later children pair up as get on the even kind and
            // insert on the next odd one.
            case 0:
                return obj2.getGridAfterArray(intValue);
            case 1:
                return obj2.getCantSplitArray(intValue);
            case 2:
                return obj2.insertNewCantSplit(intValue);
            case 3:
                return obj2.getTrHeightArray(intValue);
            case 4:
                return obj2.insertNewTrHeight(intValue);
            case 5:
                return obj2.getDivIdArray(intValue);
            case 6:
                return obj2.insertNewDivId(intValue);
            case 7:
                return obj2.getCnfStyleArray(intValue);
            case 8:
                return obj2.insertNewCnfStyle(intValue);
            case 9:
                return obj2.insertNewGridAfter(intValue);
            case 10:
                return obj2.getGridBeforeArray(intValue);
            case 11:
                return obj2.insertNewGridBefore(intValue);
            case 12:
                return obj2.getWAfterArray(intValue);
            case 13:
                return obj2.insertNewWAfter(intValue);
            case 14:
                return obj2.getHiddenArray(intValue);
            case 15:
                return obj2.insertNewHidden(intValue);
            case 16:
                return obj2.getWBeforeArray(intValue);
            case 17:
                return obj2.insertNewWBefore(intValue);
            case 18:
                return obj2.getJcArray(intValue);
            case 19:
                return obj2.insertNewJc(intValue);
            case 20:
                return obj2.getTblCellSpacingArray(intValue);
            case 21:
                return obj2.insertNewTblCellSpacing(intValue);
            case 22:
                return obj2.getTblHeaderArray(intValue);
            default:
                return obj2.insertNewTblHeader(intValue);
        }
    }
}
